/*
 * Shows the detail screen for one phone number from the call history. It resolves the number to a
 * contact, fills the header with name, number, photo or letter avatar and favorite star, and
 * starts a background call-log load for the list. onCreate reads the number from the intent, looks
 * up the contact id and wires the click listeners and the banner. onResume redraws the header on
 * every resume and, when the app is the default dialer, checks the blocked-numbers provider to set
 * the block button. contactId and phoneNumber are shared state read by both lifecycle methods and
 * by bindContact, which switches the screen to a chosen contact. The companion object holds
 * content-provider helpers for photos, number lookup, vCard export and digit normalization.
 */
package com.priroro.contact.phonedialer.presentation.features.recentcalls

import addcontact.ComponentInjector
import activityresult.ActivityOptionsContract

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import ads.SettingsHolder

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.util.Log

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import sim.SimUtils

import app.billing.PurchaseHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.calllog2.ActivityResultHandler
import app.calllog2.CallDetailClickListener
import app.calllog2.CallLogLoader
import app.calllog2.CallLogSection

import app.calls2.RecentCallDetailAdCallback

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.i18n.phonenumbers.PhoneNumberUtil


import app.ui.binding2.RecentCallDetailBinding

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import language.BaseLanguageActivity


import app.resource.ArrayRes
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.StringIds


import helpers.CallHelper

import app.binding.RecentCallDetailBindingFactory

import viewutils.CollectionUtils

/**
 * The constructor argument is passed straight to BaseLanguageActivity; its meaning is not shown
 * here.
 */
class RecentCallDetailActivity : BaseLanguageActivity(1) {
    init {
        // Registered in init, so the listener fires when the context becomes available, which
        // happens ahead of the body of onCreate. adManager is lateinit and is read in onCreate, so
        // whatever assigns it must have run by then.
        addOnContextAvailableListener(ComponentInjector(this, 10))
    }

    /**
     * Set in onCreate from the intent extra and replaced by bindContact with the contact's first
     * stored number. Reading it before either of these runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumber: String
    /**
     * Null means the number matched no contact. onResume uses this to choose between the
     * unknown-number header and the contact header.
     */
    var contactId: String? = null
    var editingContactId: String? = null
    /**
     * Mirrors the starred flag that onResume last read from the contacts provider.
     */
    var isFavorite = false
    @JvmField
    val items =
        ArrayList<Any>()
    @JvmField
    val recentCalls =
        ArrayList<CallLogSection>()
    @JvmField
    var callCount = 0
    @JvmField
    var lastIndex = 0
    val maxItems = 12
    /**
     * Private and only ever set to false in onResume, so the call-log reload runs at most on the
     * first resume of each activity instance.
     */
    private var needsRefresh = true
    var isBlocked = false
    /**
     * getBinding casts binding.value to RecentCallDetailBinding on every access.
     */
    private val binding = d_2.r0(RecentCallDetailBindingFactory(this))
    @JvmField
    var isLoading =
        false

    lateinit var adManager: SettingsHolder

    /**
     * A failed cast here would throw ClassCastException rather than return null.
     */
    fun getBinding(): RecentCallDetailBinding {
        return binding.value as RecentCallDetailBinding
    }

    fun getPhoneNumber(): String {
        return this.phoneNumber
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallHelper.enableEdgeToEdge(this)
        CallHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(this, ColorRes.default_bg)
        )
        // The binding's root view must be set as content before any getBinding() view is touched
        // below.
        setContentView(getBinding().root)
        // Assigned before the permission check, so the array exists even on the finishing path.
        // onResume calls colorArray.random(), which throws if the resource array is empty.
        colorArray = resources.getIntArray(ArrayRes.account_colors)
        // Without all four permissions the screen closes. The contact lookup below needs
        // READ_CONTACTS, and the call-log load needs READ_CALL_LOG.
        if (!hasCallLogAndContactPermissions()) {
            finish()
        } else {
            // A missing extra becomes the text "null" through toString, so the field is never
            // null.
            this.phoneNumber = intent.getStringExtra("phoneNumber").toString()
            // PhoneLookup matches the number against stored numbers, so different formattings of
            // the same number can still resolve to the contact.
            val uri =
                Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(getPhoneNumber())
                )
            val query =
                applicationContext.contentResolver.query(
                    uri,
                    arrayOf("_id"),
                    null as String?,
                    null as Array<String?>?,
                    null as String?
                )
            // use closes the cursor. The result is the first matching contact's _id, or null when
            // there is no row or the cursor itself is null.
            contactId = query?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("_id")) else null
            }
        }
        getBinding().rvCallHistoryList.setLayoutManager(LinearLayoutManager(this))

        Log.e("jdsgfjhgsdfj", contactId.toString())

        // The same listener class serves every button. The integer selects the action inside
        // CallDetailClickListener and is not interpreted in this file.
        getBinding().ivBack.setOnClickListener(
            CallDetailClickListener(this, 2)
        )
        getBinding().ivEditContact.setOnClickListener(
            CallDetailClickListener(this, 3)
        )
        getBinding().ivAddContact.setOnClickListener(
            CallDetailClickListener(this, 4)
        )
        getBinding().llFavourite.setOnClickListener(
            CallDetailClickListener(this, 5)
        )
        getBinding().tvMore.setOnClickListener(
            CallDetailClickListener(this, 6)
        )
        getBinding().ivViewContactDetail.setOnClickListener(
            CallDetailClickListener(this, 7)
        )
        getBinding().llBlockUnblock.setOnClickListener(
            CallDetailClickListener(this, 8)
        )
        getBinding().llDeleteCallHistory.setOnClickListener(
            CallDetailClickListener(this, 0)
        )
        getBinding().llShareContact.setOnClickListener(
            CallDetailClickListener(this, 1)
        )

        // The banner is requested only when the subscription is not owned and both c_2.b0 and
        // d_2.a_3 hold. In every other case the ad frame is hidden, so no empty space is left.
        if (!PurchaseHelper.isPurchased(this, "call_launcher_subscription")) {
            if (c_2.b0(this, false) && d_2.a_3) {
                adManager.loadBannerAd(
                    this,
                    getBinding().frameAd,
                    getString(StringIds.CALL_LOG_DETAIL_BANNER_2025),
                    RecentCallDetailAdCallback(this)
                )
            } else {
                CollectionUtils.hide(getBinding().frameAd)
            }
        } else {
            CollectionUtils.hide(getBinding().frameAd)
        }
    }

    /**
     * Looks up display_name for the given _id and returns the first row. Returns "Unknown Contact"
     * when there is no row, no cursor, or a null name.
     */
    fun getContactName(id: String): String {
        val query = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf("display_name"),
            "_id = ?",
            arrayOf(id),
            null
        )
        val name =
            query?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("display_name")) else null }
        return name ?: "Unknown Contact"
    }

    /**
     * Each check compares against 0, which is PackageManager.PERMISSION_GRANTED. All four call-log
     * and contacts permissions must be granted for this to return true.
     */
    fun hasCallLogAndContactPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") == 0 && ContextCompat.checkSelfPermission(
            this,
            "android.permission.WRITE_CALL_LOG"
        ) == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(
            this,
            "android.permission.WRITE_CONTACTS"
        ) == 0
    }

    /**
     * The return inside use is a non-local return from isContactStarred; use still closes the
     * cursor first. starred == 1 means favorite. A missing row or a null cursor yields false.
     */
    fun isContactStarred(id: String): Boolean {
        val query = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf("starred"),
            "_id = ?",
            arrayOf(id),
            null
        )
        return query?.use {
            if (it.moveToFirst()) {
                return it.getInt(
                    it.getColumnIndexOrThrow("starred")
                ) == 1
            }
            false
        } ?: false
    }

    /**
     * Switches the header to an existing contact. The shown number becomes the contact's first
     * phone row, or the text "Unknown contact" if it has none, and contactId is overwritten so
     * later resumes show this contact.
     */
    fun bindContact(id: String) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, here and throughout.
        getBinding().tvNumber.visibility = 0
        this.phoneNumber = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf("data1"),
            "contact_id = ?",
            arrayOf(id),
            null
        )
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(
                    cursor.getColumnIndexOrThrow("data1")
                ) else null
            }
            ?: "Unknown contact"
        this.contactId = id
        getBinding().tvNumber.text = getPhoneNumber()
        getBinding().tvPhoneName.text = getContactName(id)
        getBinding().tvPhoneName.visibility = 0
        getBinding().ivAddContact.visibility = 8
        getBinding().ivViewContactDetail.visibility = 0
        getBinding().ivEditContact.visibility = 0
        getBinding().llFavourite.visibility = 0
        if (isContactStarred(id)) {
            getBinding().ivFavorite.setImageResource(DrawableRes.ic_favourite_star)
            // The star gets a fixed tint here. The unstarred branch leaves the tint unchanged,
            // while onResume resets it explicitly.
            getBinding().ivFavorite.imageTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#FF9B36")
                )
        } else {
            getBinding().ivFavorite.setImageResource(DrawableRes.ic_un_favourite)
        }
        getBinding().ivContactPhoto.visibility = 8
        val contactPhotoUri = getContactPhotoUri(applicationContext, id)
        if (contactPhotoUri != null) {
            // The disk cache is disabled, so an updated contact photo at the same URI is re-read
            // rather than served from an old cached copy.
            Glide.with(applicationContext)
                .load(contactPhotoUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .dontAnimate()
                .into(getBinding().imgProfilePhoto)
            getBinding().cvContactName.visibility = 8
            getBinding().cvContactProfile.visibility = 0
            // With a photo shown, the letter-avatar setup below is skipped.
            return
        }
        getBinding().cvContactName.visibility = 0
        getBinding().cvContactProfile.visibility = 8
        // The letter avatar is the first character of the displayed name, which getContactName
        // falls back to "Unknown Contact" when no name is found.
        getBinding().tvTitle.text =
            getBinding().tvPhoneName.text.subSequence(0, 1).toString()
    }

    override fun onResume() {
        super.onResume()
        if (!hasCallLogAndContactPermissions()) {
            finish()
        } else {
            if (needsRefresh) {
                // This re-checks only the read permissions. They are already implied by the
                // four-permission check above, so the branch is entered whenever needsRefresh is
                // true.
                if (ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_CALL_LOG"
                    ) == 0 && ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_CONTACTS"
                    ) == 0
                ) {
                    // Shows the spinner and drops the old list and counters before loading, so
                    // rows from an earlier load cannot mix with the new ones.
                    getBinding().progressBarPhoneLoading.setVisibility(0)
                    recentCalls.clear()
                    getBinding().rvCallHistoryList.adapter = null
                    callCount = 0
                    if (!isLoading) {
                        isLoading = true
                        // A copy of the SIM slot map is handed to the loader, which runs on
                        // Dispatchers.IO inside lifecycleScope and is cancelled with the activity.
                        val buildRoutingMap =
                            HashMap(SimUtils.getSubscriptionSlots(this))
                        lifecycleScope.launch(Dispatchers.IO) {
                            CallLogLoader(this@RecentCallDetailActivity, buildRoutingMap).load()
                        }
                    }
                }
                needsRefresh = false
            }
            // Unknown-number layout: the number takes the name slot, and only the add-contact
            // action stays visible. The avatar background gets a random color from colorArray on
            // each resume.
            if (contactId == null) {
                getBinding().tvPhoneName.text = getPhoneNumber()
                getBinding().tvNumber.visibility = 8
                getBinding().llFavourite.visibility = 8
                getBinding().ivEditContact.visibility = 8
                getBinding().ivAddContact.visibility = 0
                getBinding().ivViewContactDetail.visibility = 8
                val f1 = getBinding().ivContactPhoto
                f1.setBackgroundColor(
                    colorArray.random()
                )
            } else {
                // Contact layout: the name and starred state are re-read from the provider on
                // every resume, so edits made in another screen show up on return.
                getBinding().tvNumber.visibility = 0
                getBinding().tvNumber.text = getPhoneNumber()
                val w = getBinding().tvPhoneName
                w.text = getContactName(contactId!!)
                getBinding().ivAddContact.visibility = 8
                getBinding().ivViewContactDetail.visibility = 0
                getBinding().ivEditContact.visibility = 0
                if (isContactStarred(
                        contactId!!
                    )
                ) {
                    isFavorite = true
                    getBinding().ivFavorite.setImageResource(
                        DrawableRes.ic_favourite_star
                    )
                    getBinding().ivFavorite.imageTintList =
                        ColorStateList.valueOf(
                            Color.parseColor("#FF9B36")
                        )
                } else {
                    isFavorite = false
                    // The tint is reset to the default text color because an earlier resume may
                    // have left the favorite tint on this view.
                    getBinding().ivFavorite.imageTintList =
                        ColorStateList.valueOf(
                            getColor(
                                ColorRes.txt_black
                            )
                        )
                    getBinding().ivFavorite.setImageResource(DrawableRes.ic_un_favourite)
                }
                getBinding().ivContactPhoto.visibility = 8
                val contactPhotoUri =
                    getContactPhotoUri(applicationContext, contactId!!)
                if (contactPhotoUri != null) {
                    Glide.with(applicationContext)
                        .load(contactPhotoUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .dontAnimate()
                        .into(getBinding().imgProfilePhoto)
                    getBinding().cvContactName.visibility = 8
                    getBinding().cvContactProfile.visibility = 0
                } else {
                    getBinding().cvContactName.visibility = 0
                    getBinding().cvContactProfile.visibility = 8
                    val materialCardView = getBinding().cvContactName
                    // A fresh random card color is picked on every resume, so the avatar color can
                    // change between visits.
                    materialCardView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            colorArray.random()
                        )
                    )
                    getBinding().tvTitle.text =
                        getBinding().tvPhoneName.text.subSequence(0, 1).toString()
                }
            }
            // The as? cast yields null if the service is missing. The check below is then false
            // and the block button keeps its last state.
            val systemService =
                getSystemService("telecom") as? TelecomManager
            // Only the default dialer may read the blocked numbers provider
            if (systemService?.defaultDialerPackage == this.packageName) {
                var phoneNumber2 =
                    getPhoneNumber()
                val z = try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val parsedNumber = try {
                        // A null region parses only numbers written in international form with a
                        // leading plus. Anything else throws and is retried with the fixed default
                        // region.
                        phoneUtil.parse(phoneNumber2, null as String?)
                    } catch (e: Exception) {
                        phoneUtil.parse(phoneNumber2, "IN")
                    }
                    val formattedParsedNumber = phoneUtil.format(
                        parsedNumber,
                        PhoneNumberUtil.PhoneNumberFormat.E164
                    )
                    // Every blocked entry is scanned and normalized one by one, because the stored
                    // original_number may be written in any format.
                    val query = applicationContext.contentResolver.query(
                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                        arrayOf("original_number"),
                        null as String?,
                        null as Array<String?>?,
                        null as String?
                    )
                    // A number counts as blocked if its E.164 form or its national number matches
                    val columnExists = query?.use {
                        var columnFound = false
                        while (true) {
                            if (!it.moveToNext()) {
                                break
                            }
                            val blockedNumber =
                                it.getString(0)
                            val parsedNumber2 = try {
                                // Entries that fail to parse under both the null region and the US
                                // fallback become null and are skipped by continue.
                                phoneUtil.parse(blockedNumber, null as String?)
                            } catch (e: Exception) {
                                try {
                                    phoneUtil.parse(blockedNumber, "US")
                                } catch (e3: Exception) {
                                    null
                                }
                            } ?: continue
                            val normalizedBlockedNumber = phoneUtil.format(
                                parsedNumber2,
                                PhoneNumberUtil.PhoneNumberFormat.E164
                            )
                            if (formattedParsedNumber == normalizedBlockedNumber || parsedNumber.nationalNumber == parsedNumber2.nationalNumber) {
                                columnFound = true
                                break
                            }
                        }
                        // The use block yields whether any entry matched. A null cursor yields
                        // false.
                        columnFound
                    } ?: false
                    columnExists
                } catch (e2: Exception) {
                    Log.e(
                        "BlockedCheck",
                        "Error checking number: " + e2.message
                    )
                    false
                }
                if (z) {
                    isBlocked = true
                    getBinding().imgBlockUnblock.imageTintList =
                        ColorStateList.valueOf(
                            getColor(
                                ColorRes.red
                            )
                        )
                    getBinding().tvBlockStatus.text = getString(StringIds.unblock)
                    // Returning here keeps the not-blocked styling below from overwriting the
                    // blocked state.
                    return
                }
                getBinding().imgBlockUnblock.imageTintList =
                    ColorStateList.valueOf(
                        getColor(
                            ColorRes.txt_black
                        )
                    )
                getBinding().tvBlockStatus.text = getString(StringIds.block)
                isBlocked = false
            }
        }
    }

    /**
     * Applies a block state from outside the provider check. It sets the flag, the red or default
     * tint, and the unblock or block label together so they cannot disagree.
     */
    fun setBlockedState(booleanExtra: Boolean) {
        val blockState = booleanExtra
        isBlocked = blockState
        getBinding().imgBlockUnblock.imageTintList = ColorStateList.valueOf(
            getColor(if (blockState) ColorRes.red else ColorRes.txt_black)

        )
        getBinding().tvBlockStatus.text =
            getString(if (booleanExtra) StringIds.unblock else StringIds.block)
    }

    companion object {

        const val call_count = 0

        /**
         * Returns the photo_uri of the contact's first photo data row, or null when there is no
         * cursor, no row, or no URI. The returns inside use still close the cursor, and any
         * provider exception is printed and mapped to null.
         */
        fun getContactPhotoUri(context: Context, contactId: String): Uri? {
            return try {
                val query = context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf("photo_uri"),
                    "contact_id = ? AND mimetype = ?",
                    arrayOf(
                        contactId,
                        "vnd.android.cursor.item/photo"
                    ),
                    null as String?
                )
                    ?: return null
                query.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        return null
                    }
                    val uriString = cursor.getString(0)
                    if (uriString != null) Uri.parse(
                        uriString
                    ) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Same PhoneLookup as in onCreate: it returns the first match's _id, or null when nothing
         * matches or the provider returns no cursor. The cursor is closed on both the found and
         * the not-found paths.
         */
        fun findContactIdByNumber(
            context: Context,
            phoneNumber: String
        ): String? {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            val query: Cursor? =
                context.contentResolver.query(
                    uri,
                    arrayOf("_id"),
                    null as String?,
                    null as Array<String?>?,
                    null as String?
                )
            if (query != null) {
                if (query.moveToFirst()) {
                    val contactId =
                        query.getString(query.getColumnIndexOrThrow("_id"))
                    query.close()
                    return contactId
                }
                query.close()
            }
            return null
        }

        /**
         * Builds vCard 3.0 text from separate provider queries, one per field kind, in a fixed
         * order: FN, TEL, EMAIL, ADR, URL, NOTE, BDAY. A contact with one mobile number and
         * nothing else yields BEGIN, VERSION, FN, a single TEL;TYPE=MOBILE line, then END:VCARD.
         */
        fun buildVCard(context: Context, contactId: String): String {
            val contentResolver: ContentResolver =
                context.contentResolver
            val sb = StringBuilder()
            // If the contact row is missing, the vCard still has a complete body with FN:Unknown.
            var name = "Unknown"
            val query = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf("display_name"),
                "_id = ?",
                arrayOf(contactId),
                null
            )
            query?.use { if (it.moveToFirst()) name = it.getString(0) }
            sb.append("BEGIN:VCARD\nVERSION:3.0\n")
            sb.append("FN:$name\n")
            val query2 = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf("data1", "data2"),
                "contact_id = ?",
                arrayOf(contactId),
                null
            )
            query2?.use {
                while (it.moveToNext()) {
                    val number =
                        it.getString(0)
                    sb.append(
                        "TEL;TYPE=" + when (it.getInt(1)) {
                            1 -> "HOME"
                            2 -> "MOBILE"
                            3 -> "WORK"
                            else -> "OTHER"
                        } + ":" + number + "\n"
                    )
                }
            }
            val query3 = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf("data1", "data2"),
                "contact_id = ?",
                arrayOf(contactId),
                null
            )
            query3?.use {
                while (it.moveToNext()) {
                    val email = it.getString(0)
                    sb.append(
                        "EMAIL;TYPE=" + when (it.getInt(1)) {
                            1 -> "HOME"
                            2 -> "WORK"
                            else -> "OTHER"
                        } + ":" + email + "\n"
                    )
                }
            }
            val query4 =
                contentResolver.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    arrayOf("data1"),
                    "contact_id = ?",
                    arrayOf(contactId),
                    null as String?
                )
            query4?.use {
                while (it.moveToNext()) {
                    val address =
                        it.getString(0)
                    // data1 here is the formatted address, written as a single ADR value without
                    // being split into vCard address parts.
                    sb.append("ADR:$address\n")
                }
            }
            val query5: Cursor? = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf("data1"),
                "contact_id = ? AND mimetype = ?",
                arrayOf(contactId, "vnd.android.cursor.item/website"),
                null as String?
            )
            query5?.use {
                while (it.moveToNext()) {
                    val url =
                        it.getString(0)
                    sb.append("URL:$url\n")
                }
            }
            val uri =
                ContactsContract.Data.CONTENT_URI
            val query6: Cursor? = contentResolver.query(
                uri,
                arrayOf("data1"),
                "contact_id = ? AND mimetype = ?",
                arrayOf(contactId, "vnd.android.cursor.item/note"),
                null as String?
            )
            query6?.use {
                // Only the first note row is exported, unlike phones, emails, addresses and
                // websites, which emit one line per row.
                if (it.moveToFirst()) sb.append(
                    "NOTE:" + it.getString(0) + "\n"
                )
            }
            // Contact event type 3 is the birthday
            val query7 =
                contentResolver.query(
                    uri,
                    arrayOf("data1"),
                    "contact_id = ? AND mimetype = ? AND data2 = ?",
                    arrayOf(
                        contactId,
                        "vnd.android.cursor.item/contact_event",
                        3.toString()
                    ),
                    null as String?
                )
            query7?.use {
                if (it.moveToFirst()) sb.append(
                    "BDAY:" + it.getString(0) + "\n"
                )
            }
            sb.append("END:VCARD\n")
            return sb.toString()
        }

        /**
         * Keeps only ASCII digits, then trims; null gives "". For example "+1
         * (555) 010-0100" becomes "15550100100".
         */
        fun normalizePhoneNumber(str: String?): String {
            var s = ""
            if (str != null) {
                val replaceAll =
                    Pattern.compile("[^0-9]").matcher(str).replaceAll("")
                s = replaceAll.trim()
            }
            return s
        }
    }

    private lateinit var colorArray: IntArray
    /**
     * All three launchers are registered in field initializers, during construction, which meets
     * the rule that registerForActivityResult runs before the activity is started. The integer
     * passed to each ActivityResultHandler tells the launchers apart.
     */
    val numberPreviewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityOptionsContract(),
        ActivityResultHandler(
            this,
            0
        )
    )
    val editContactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityOptionsContract(),
        ActivityResultHandler(
            this,
            1
        )
    )
    val addContactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityOptionsContract(),
        ActivityResultHandler(
            this,
            2
        )
    )
}
