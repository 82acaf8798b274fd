/*
 * Runs the screen that builds or edits a contact: the form's current model is read from the view
 * model's contactFlow, and repeating rows for phones, emails, addresses, events and websites are
 * kept in step with it. Each add…Field method appends a blank entry to the model, on the first raw
 * contact for an AccountContact or on the state itself for a NewContactState, then calls the
 * matching …View method, which reuses or inflates the row at that position and wires its
 * listeners. Text rows share one map of text watchers so that each input carries at most one
 * watcher from this activity. onCreate must run before any of this: it sets the content view and
 * starts collecting the account, id and contact flows. Photo results from cropping arrive in
 * onActivityResult, which puts a bitmap on the contact model and reloads the avatar.
 */
package com.priroro.contact.phonedialer.presentation.features.add_contact

import addcontact.ComponentInjector
import addcontact.AddContactAccountCoroutine
import addcontact.AddContactCallback
import addcontact.AddContactClickListener
import addcontact.AddContactResultListener
import addcontact.ContactFormBinder
import addcontact.ContactViewModel
import addcontact.EventDateClickListener
import addcontact.ContactTextWatcher
import addcontact.TypeSelectedListener
import addcontact.AddContactSelectionCoroutine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.R
import com.yalantis.ucrop.UCrop

import contactdata.ContactDataUtils

import androidx.activity.result.contract.ActivityResultContracts

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding2.ActivityAddContactBinding
import databinding.ItemContactAddressBinding
import databinding.ItemContactEmailBinding
import databinding.ItemContactEventBinding
import databinding.ItemContactPhoneNumberBinding
import databinding.ItemContactWebsiteBinding

import dateformat.DateFormatUtils

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.ui.listeners2.RemoveItemClickListener

import app.parcel.creators.AccountContact
import model.AddressData
import model.AddressItem
import model.AddressType
import app.parcel.creators.ContactItem
import model.EmailContact
import model.EmailData
import model.EmailType
import model.EventContact
import model.EventData
import model.EventType
import model.NameData
import app.parcel.creators.NewContactState
import model.PhoneContact
import model.PhoneData
import model.PhoneType
import app.parcel.creators.RawContact
import model.WebsiteContact
import model.WebsiteData
import model.WorkInfo
import model.WorkInfoData

import app.calls.PermissionChecker

import photo.BitmapPhoto

import app.database.nobackup.ContactStateUtils

import helpers.CallHelper
import viewutils.CollectionUtils

@AndroidEntryPoint
class AddContactActivity : BaseActivity() {
    /**
     * Registered in init because context-available listeners run when the activity's context is
     * attached, which is before onCreate; a listener added later would miss that moment.
     */
    init {
        addOnContextAvailableListener(ComponentInjector(this, 0))
    }


    companion object {

        /**
         * Returns null for any state that is not a NewContactState, including an AccountContact.
         * On the first call it creates a NameData with every field null and both flags false,
         * passes it through ContactDataUtils.bindTo with the state's rawContactRef, and stores the
         * result on the state. Later calls return that same stored object.
         */
        @JvmStatic
        fun getOrCreateNameData(activity: AddContactActivity): NameData? {
            val state = activity.currentState as? NewContactState
            var nameData: NameData? = null
            if (state != null) {
                if (state.name == null) {
                    state.name = ContactDataUtils.bindTo(
                        NameData(null, null, null, null, null, null, null, null, null, false, false),
                        state.rawContactRef
                    )
                }
                nameData = state.name
            }
            return nameData
        }

        /**
         * Does more than its name suggests: it first makes sure a work info entry exists, then
         * copies the company, department and title inputs into it, and only then shows or hides
         * imgRemoveWorkInfo. An AccountContact's entry lives on its first raw contact, and a
         * NewContactState's entry lives on the state itself.
         */
        @JvmStatic
        fun updateRemoveButtonVisibility(activity: AddContactActivity) {
            val existingWorkInfo: WorkInfo? = if (activity.currentState is AccountContact) {
                (activity.currentState as? AccountContact)?.let { state ->
                    ContactStateUtils.workInfos(state).firstOrNull()
                }
            } else {
                (activity.currentState as? NewContactState)?.workInfo
            }

            // Create an empty work info entry when the form has none yet
            if (existingWorkInfo == null) {
                val state = activity.currentState
                // For an AccountContact with an empty rawContacts list nothing is created here, so
                // the lookup below finds no work info and the method ends without touching the
                // form.
                if (state is AccountContact) {
                    (activity.currentState as? AccountContact)?.let { accountState ->
                        val workInfo = WorkInfoData()
                        accountState.rawContacts.firstOrNull()?.let { rawContact ->
                            rawContact.workInfo = ContactDataUtils.bindTo(workInfo, rawContact.rawContactRef)
                        }
                    }
                } else if (state is NewContactState) {
                    (activity.currentState as? NewContactState)?.let { newState ->
                        newState.workInfo = ContactDataUtils.bindTo(WorkInfoData(), newState.rawContactRef)
                    }
                }
            }

            // The state is read again after the creation step instead of reusing existingWorkInfo,
            // which would still be null on the first call.
            val uiState = activity.currentState
            val contactDetails: WorkInfo? = when (uiState) {
                is AccountContact -> (activity.currentState as? AccountContact)?.let { state ->
                    ContactStateUtils.workInfos(state).firstOrNull()
                }

                is NewContactState -> (activity.currentState as? NewContactState)?.workInfo
                else -> null
            }

            // Runs on every call, so the model always holds the trimmed form text; for example "
            // Acme " is stored as "Acme", and three fields that trim to empty leave the button
            // hidden.
            contactDetails?.let { details ->
                details.company = activity.binding.etJobCompany.text.toString().trim()
                details.department = activity.binding.etJobDepartment.text.toString().trim()
                details.title = activity.binding.etJobTitle.text.toString().trim()
                val removeButton = activity.binding.imgRemoveWorkInfo
                // Hide the remove button only when every work field is blank
                if (details.title.isNullOrBlank() &&
                    details.company.isNullOrBlank() &&
                    details.department.isNullOrBlank()
                ) {
                    CollectionUtils.hide(removeButton)
                } else {
                    CollectionUtils.show(removeButton)
                }
            }
        }
    }

    /**
     * Filled by Hilt field injection, which is why it is a non-private lateinit property.
     */
    @Inject
    lateinit var inputState: PermissionChecker

    /**
     * Inflated on first access; onCreate passes its root to setContentView, and the companion
     * methods and row builders reach the views through it.
     */
    val binding: ActivityAddContactBinding by lazy { ActivityAddContactBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity and kept across configuration changes, so currentState and the flows
     * survive rotation.
     */
    val viewModel: ContactViewModel by viewModels()

    // Latest form state pushed by the view model
    val currentState: ContactItem?
        get() = viewModel.contactFlow.replayCache.lastOrNull()

    /**
     * All three launchers are registered as field initializers because AndroidX requires
     * registration before the activity reaches STARTED. Each one forwards its result to an
     * AddContactResultListener built with a different mode value; this one uses 0.
     */
    val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddContactResultListener(this, 0)::onActivityResult)

    /**
     * GetContent delivers a content Uri, or null when the picker is dismissed, to the listener
     * built with mode 1.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), AddContactResultListener(this, 1)::onActivityResult)

    /**
     * Used by launchCameraCapture, whose intent already carries the output file Uri; the result
     * goes to the listener built with mode 2.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddContactResultListener(this, 2)::onActivityResult)

    /**
     * Keyed by input view, so a rebound row replaces its old watcher instead of stacking a second
     * one.
     */
    private val rowWatchers = HashMap<TextView, TextWatcher>()

    /**
     * Removes the watcher from the map and the view together; nothing happens if the input has
     * none.
     */
    private fun detachRowWatcher(input: TextView) {
        rowWatchers.remove(input)?.let { input.removeTextChangedListener(it) }
    }

    /**
     * Detaches first so that binding a new entry to a reused row drops the watcher for the
     * previous entry before the new one is added.
     */
    private fun attachRowWatcher(input: TextView, watcher: TextWatcher) {
        detachRowWatcher(input)
        rowWatchers[input] = watcher
        input.addTextChangedListener(watcher)
    }

    /**
     * The new address starts as HOME with all text fields null and is stored through
     * ContactDataUtils.bindTo. For an AccountContact without raw contacts nothing is stored, but
     * the row is still shown.
     */
    fun addAddressField(index: Int) {
        val address = AddressData(
            AddressType.HOME, null, null, null, null, null, null, null, null, null, false, false
        )
        if (currentState is AccountContact) {
            (currentState as? AccountContact)?.let { state ->
                state.rawContacts.firstOrNull()?.let { rawContact ->
                    rawContact.addresses.add(ContactDataUtils.bindTo(address, rawContact.rawContactRef))
                }
            }
        } else if (currentState is NewContactState) {
            (currentState as? NewContactState)?.let { state ->
                state.addresses.add(ContactDataUtils.bindTo(address, state.rawContactRef))
            }
        }
        // index is the position of the row that requested the addition, so the new row goes one
        // position after it. For example, with rows 0 and 1 present, addAddressField(1) calls
        // addressView(2, …); getChildAt(2) is null, so a row is inflated and appended at the end.
        addressView(index + 1, address)
    }

    /**
     * Same flow as addAddressField, with an EmailData of type HOME and null fields.
     */
    fun addEmailField(index: Int) {
        val email = EmailData(EmailType.HOME, null, null, false, false)
        if (currentState is AccountContact) {
            (currentState as? AccountContact)?.let { state ->
                state.rawContacts.firstOrNull()?.let { rawContact ->
                    rawContact.emails.add(ContactDataUtils.bindTo(email, rawContact.rawContactRef))
                }
            }
        } else if (currentState is NewContactState) {
            (currentState as? NewContactState)?.let { state ->
                state.emails.add(ContactDataUtils.bindTo(email, state.rawContactRef))
            }
        }
        emailView(index + 1, email)
    }

    /**
     * Same flow as addAddressField, with an EventData of type BIRTHDAY and no date.
     */
    fun addEventField(index: Int) {
        val event = EventData(EventType.BIRTHDAY, null, null, false, false)
        if (currentState is AccountContact) {
            (currentState as? AccountContact)?.let { state ->
                state.rawContacts.firstOrNull()?.let { rawContact ->
                    rawContact.events.add(ContactDataUtils.bindTo(event, rawContact.rawContactRef))
                }
            }
        } else if (currentState is NewContactState) {
            (currentState as? NewContactState)?.let { state ->
                state.events.add(ContactDataUtils.bindTo(event, state.rawContactRef))
            }
        }
        eventView(index + 1, event)
    }

    /**
     * Same flow as addAddressField, with a PhoneData whose type is MOBILE.
     */
    fun addPhoneField(index: Int) {
        val phone = PhoneData(PhoneType.MOBILE)
        if (currentState is AccountContact) {
            (currentState as? AccountContact)?.let { state ->
                state.rawContacts.firstOrNull()?.let { rawContact ->
                    rawContact.phones.add(ContactDataUtils.bindTo(phone, rawContact.rawContactRef))
                }
            }
        } else if (currentState is NewContactState) {
            (currentState as? NewContactState)?.let { state ->
                state.phones.add(ContactDataUtils.bindTo(phone, state.rawContactRef))
            }
        }
        phoneView(index + 1, phone)
    }

    /**
     * Same flow as addAddressField; websites have no type, so only the null url and the two false
     * flags are set.
     */
    fun addWebsiteField(index: Int) {
        val website = WebsiteData(null, false, false)
        if (currentState is AccountContact) {
            (currentState as? AccountContact)?.let { state ->
                state.rawContacts.firstOrNull()?.let { rawContact ->
                    rawContact.websites.add(ContactDataUtils.bindTo(website, rawContact.rawContactRef))
                }
            }
        } else if (currentState is NewContactState) {
            (currentState as? NewContactState)?.let { state ->
                state.websites.add(ContactDataUtils.bindTo(website, state.rawContactRef))
            }
        }
        websiteView(index + 1, website)
    }

    /**
     * Binds one phone entry to the row at index. A missing type is set to MOBILE on the model
     * itself, so the dropdown and any later save see the same value.
     */
    fun phoneView(index: Int, phone: PhoneContact) {
        if (phone.type == null) {
            phone.type = PhoneType.MOBILE
        }
        // An existing child at index is rebound in place. Otherwise a new row is inflated without
        // attaching it and then appended, so it lands at the end of the list whatever the index
        // is.
        val childAt = binding.layoutPhones.getChildAt(index)
        val itemBinding: ItemContactPhoneNumberBinding
        if (childAt == null) {
            itemBinding = ItemContactPhoneNumberBinding.bind(
                layoutInflater.inflate(R.layout.item_contact_phone_number, binding.layoutPhones, false)
            )
            binding.layoutPhones.addView(itemBinding.root)
        } else {
            itemBinding = ItemContactPhoneNumberBinding.bind(childAt)
        }
        val numberInput = itemBinding.etNumber
        // The old watcher must come off before setText; otherwise writing the stored number would
        // fire the previous entry's watcher and could write into the wrong model object.
        detachRowWatcher(numberInput)
        numberInput.setText(phone.number)
        val typeInput = itemBinding.dropdownType
        typeInput.setText(phone.type?.name)
        val removeButton = itemBinding.imgRemove
        removeButton.setOnClickListener(RemoveItemClickListener(this, 5, phone))
        // The remove button's visibility follows whether the stored number is blank, as it is for
        // a freshly added empty row.
        CollectionUtils.hideIf(removeButton, phone.number.isNullOrBlank())
        val typeNames = PhoneType.entries.map { it.name }
        // The adapter lists every PhoneType name. Setting the text again with filter=false stops
        // AutoCompleteTextView from narrowing the list to the current value, so a row showing
        // MOBILE still offers every type.
        typeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, typeNames))
        typeInput.setText(phone.type?.name, false)
        typeInput.setOnItemClickListener(TypeSelectedListener(phone, 3))
        // Attached last, after all programmatic text changes, so only user edits reach the
        // watcher; the index passed in lets it know which row it serves.
        attachRowWatcher(numberInput, ContactTextWatcher(phone, itemBinding, this, index, 0))
    }

    /**
     * Creates an empty .jpg temp file named after the current time in milliseconds, exposes it
     * through FileProvider, and asks a camera app to write the capture there through EXTRA_OUTPUT.
     */
    fun launchCameraCapture() {
        val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        val capturedImagePath = File.createTempFile(
            System.currentTimeMillis().toString(),
            ".jpg"
        )

        if (!capturedImagePath.exists()) {
            capturedImagePath.mkdirs()
        }

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app whose paths cover the temp directory; otherwise getUriForFile
        // throws.
        val capturedImageUri: Uri = FileProvider.getUriForFile(
            this@AddContactActivity,
            "${packageName}.provider",
            capturedImagePath
        ).also {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
        }

        cameraLauncher.launch(captureIntent)
        // This is stored right after launch, before any result arrives, so a result handler can
        // read the capture path back from the view model.
        viewModel.text = capturedImagePath.path
    }

    /**
     * Draws a round initial badge for the account row. For example, "bob" becomes a white "B"
     * centred on a primary_color circle as wide as the _22sdp dimension, with text half that size.
     * A null name, an empty name or a failed bitmap all end with the device icon.
     */
    fun updateInitialAvatar(name: String?) {
        val firstChar = name?.firstOrNull()

        if (firstChar != null) {
            val accountImage = binding.imgAccount
            val displayName = firstChar.uppercaseChar()
            val viewSize = resources.getDimensionPixelSize(R.dimen._22sdp)
            val textSize = viewSize / 2f
            val backgroundColor = ContextCompat.getColor(this, R.color.primary_color)
            val defaultBitmap: Bitmap? = try {
                Bitmap.createBitmap(viewSize, viewSize, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = backgroundColor
                            style = Paint.Style.FILL
                        }
                        drawCircle(
                            (viewSize / 2f),
                            (viewSize / 2f),
                            (viewSize / 2f),
                            paint
                        )

                        paint.apply {
                            color = Color.WHITE
                            this.textSize = textSize
                            textAlign = Paint.Align.CENTER
                        }
                        val xPos = width / 2f
                        // Baseline centring: ascent is negative, so subtracting half of descent
                        // plus ascent moves the baseline down. With a 60 px view, ascent -28 and
                        // descent 7, y = 30 - (-21 / 2) = 40.5.
                        val yPos = height / 2f - ((paint.descent() + paint.ascent()) / 2)
                        drawText(
                            displayName.toString(),
                            xPos,
                            yPos,
                            paint
                        )
                    }
                }
            } catch (e: Exception) {
                // A failure gives a null bitmap, which clears the image so that the fallback below
                // puts in the device icon.
                null
            }
            accountImage.setImageBitmap(defaultBitmap)
        } else {
            binding.imgAccount.setImageDrawable(null)
        }

        // A null name shows the device label and the device icon.
        binding.tvAccountName.text = name ?: getString(R.string.device)

        binding.imgAccount.apply {
            if (drawable == null) {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@AddContactActivity,
                        R.drawable.ic_device
                    )
                )
            }
        }
    }

    /**
     * Same row binding as phoneView, applied to an address: the type defaults to HOME, the text
     * shown is formattedAddress, and the remove button follows whether that text is blank.
     */
    fun addressView(index: Int, address: AddressItem) {
        if (address.type == null) {
            address.type = AddressType.HOME
        }
        val childAt = binding.layoutAddresses.getChildAt(index)
        val itemBinding: ItemContactAddressBinding
        if (childAt == null) {
            itemBinding = ItemContactAddressBinding.bind(
                layoutInflater.inflate(R.layout.item_contact_address, binding.layoutAddresses, false)
            )
            binding.layoutAddresses.addView(itemBinding.root)
        } else {
            itemBinding = ItemContactAddressBinding.bind(childAt)
        }
        val addressInput = itemBinding.etAddress
        detachRowWatcher(addressInput)
        addressInput.setText(address.formattedAddress)
        val typeInput = itemBinding.dropdownType
        typeInput.setText(address.type?.name)
        val removeButton = itemBinding.imgRemove
        removeButton.setOnClickListener(RemoveItemClickListener(this, 1, address))
        CollectionUtils.hideIf(removeButton, address.formattedAddress.isNullOrBlank())
        val typeNames = AddressType.entries.map { it.name }
        typeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, typeNames))
        typeInput.setText(address.type?.name, false)
        typeInput.setOnItemClickListener(TypeSelectedListener(address, 0))
        attachRowWatcher(addressInput, ContactTextWatcher(address, itemBinding, this, index, 1))
    }

    /**
     * Only a non-null Uri is remembered on the view model, so a null call keeps the earlier
     * choice. Glide then shows img_user_placeholder while loading, on failure and for a null Uri,
     * since both fallbacks use it.
     */
    fun loadAvatar(imageUri: Uri?) {
        if (imageUri != null) {
            viewModel.uri = imageUri
        }
        Glide.with(this)
            .load(imageUri)
            .placeholder(R.drawable.img_user_placeholder)
            .error(R.drawable.img_user_placeholder)
            .into(binding.imgAvatar)
    }

    fun hideKeyboard(view: View) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flags of 0 hide the
        // keyboard however it was shown.
        val imm = view.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same row binding as phoneView, applied to an email: the type defaults to HOME and the remove
     * button follows whether the address is blank.
     */
    fun emailView(index: Int, email: EmailContact) {
        if (email.type == null) {
            email.type = EmailType.HOME
        }
        val childAt = binding.layoutEmails.getChildAt(index)
        val itemBinding: ItemContactEmailBinding
        if (childAt == null) {
            itemBinding = ItemContactEmailBinding.bind(
                layoutInflater.inflate(R.layout.item_contact_email, binding.layoutEmails, false)
            )
            binding.layoutEmails.addView(itemBinding.root)
        } else {
            itemBinding = ItemContactEmailBinding.bind(childAt)
        }
        val emailInput = itemBinding.etEmail
        detachRowWatcher(emailInput)
        emailInput.setText(email.address)
        val typeInput = itemBinding.dropdownType
        typeInput.setText(email.type?.name)
        val removeButton = itemBinding.imgRemove
        removeButton.setOnClickListener(RemoveItemClickListener(this, 4, email))
        CollectionUtils.hideIf(removeButton, email.address.isNullOrBlank())
        val typeNames = EmailType.entries.map { it.name }
        typeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, typeNames))
        typeInput.setText(email.type?.name, false)
        typeInput.setOnItemClickListener(TypeSelectedListener(email, 2))
        attachRowWatcher(emailInput, ContactTextWatcher(email, itemBinding, this, index, 2))
    }

    /**
     * Binds one event row. The type defaults to BIRTHDAY, and the date is edited through
     * EventDateClickListener, which gets the row binding and index so that it can update this row.
     */
    fun eventView(index: Int, event: EventContact) {
        if (event.type == null) {
            event.type = EventType.BIRTHDAY
        }
        val childAt = binding.layoutEvents.getChildAt(index)
        val itemBinding: ItemContactEventBinding
        if (childAt == null) {
            itemBinding = ItemContactEventBinding.bind(
                layoutInflater.inflate(R.layout.item_contact_event, binding.layoutEvents, false)
            )
            binding.layoutEvents.addView(itemBinding.root)
        } else {
            itemBinding = ItemContactEventBinding.bind(childAt)
        }
        val eventDate = event.date
        val dateInput = itemBinding.etDate
        // The date is cleared, then only written when it formats to a non-null string. Events have
        // no text watcher; dates change through the click listener.
        dateInput.setText(null)
        if (eventDate != null) {
            val formattedDate = DateFormatUtils.formatEventDate(eventDate)
            if (formattedDate != null) {
                dateInput.setText(formattedDate)
            }
        }
        val typeInput = itemBinding.dropdownType
        typeInput.setText(event.type?.name)
        val removeButton = itemBinding.imgRemove
        removeButton.setOnClickListener(RemoveItemClickListener(this, 3, event))
        // The date is formatted a second time so that the remove button is hidden when there is no
        // date or when the date does not format to non-blank text.
        val currentDate = event.date
        val dateText = if (currentDate != null) DateFormatUtils.formatEventDate(currentDate) else null
        CollectionUtils.hideIf(removeButton, dateText.isNullOrBlank())
        val typeNames = EventType.entries.map { it.name }
        typeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, typeNames))
        typeInput.setText(event.type?.name, false)
        typeInput.setOnItemClickListener(TypeSelectedListener(event, 1))
        dateInput.setOnClickListener(EventDateClickListener(this, event, itemBinding, index))
    }

    /**
     * Same reuse-or-inflate binding as the other rows, but with no type dropdown and no default to
     * apply.
     */
    fun websiteView(index: Int, website: WebsiteContact) {
        val childAt = binding.layoutWebsites.getChildAt(index)
        val itemBinding: ItemContactWebsiteBinding
        if (childAt == null) {
            itemBinding = ItemContactWebsiteBinding.bind(
                layoutInflater.inflate(R.layout.item_contact_website, binding.layoutWebsites, false)
            )
            binding.layoutWebsites.addView(itemBinding.root)
        } else {
            itemBinding = ItemContactWebsiteBinding.bind(childAt)
        }
        val urlInput = itemBinding.etUrl
        detachRowWatcher(urlInput)
        urlInput.setText(website.url)
        val removeButton = itemBinding.imgRemove
        removeButton.setOnClickListener(RemoveItemClickListener(this, 2, website))
        CollectionUtils.hideIf(removeButton, website.url.isNullOrBlank())
        attachRowWatcher(urlInput, ContactTextWatcher(website, itemBinding, this, index, 3))
    }

    /**
     * Handles only the UCrop request; the three registered launchers deliver their results to
     * their own listeners instead.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop, or one with no data, matches neither branch and leaves the photo
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            resultUri?.let { uri ->
                val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // ImageDecoder exists from API 28; older versions decode the stream with
                    // BitmapFactory.
                    val source = ImageDecoder.createSource(contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }

                // The bitmap is stored only when the Uri can be opened a second time; with no
                // stream the model keeps its old photo, but the avatar is still reloaded below.
                val inputStream = contentResolver.openInputStream(uri)
                inputStream?.use {
                    val state = currentState
                    if (state is AccountContact) {
                        (currentState as? AccountContact)?.let { accountState ->
                            val photoBitmap = bitmap!!
                            val list = accountState.rawContacts
                            // The photo goes to the raw contact whose id equals primaryRawId, or
                            // to the first one if none matches. For example, with ids 7 and 9 and
                            // primaryRawId 9, the contact with id 9 gets it; with primaryRawId 4,
                            // the contact with id 7 does.
                            var match: RawContact? =
                                list.firstOrNull { accountState.primaryRawId == it.id }
                            if (match == null) {
                                match = list.firstOrNull()
                            }
                            if (match != null) {
                                match.photo = BitmapPhoto { photoBitmap }
                            }
                        }
                    } else if (state is NewContactState) {
                        (currentState as? NewContactState)?.let { newState ->
                            val photoBitmap = bitmap!!
                            newState.photo = BitmapPhoto { photoBitmap }
                        }
                    }
                }
                // Runs for every crop result with a Uri, so the view model's uri and the avatar
                // view update even when the state is of neither type.
                loadAvatar(uri)
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            c_2.p0(this, getString(R.string.common_error_message))
        }
    }

    /**
     * The order matters: the system bars are set up, the content view is set, and only then do the
     * flows start, since their handlers fill the views of this binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallHelper.enableEdgeToEdge(this)
        CallHelper.setSystemBarColor(this, ContextCompat.getColor(this, R.color.default_bg))

        setContentView(binding.root)
        // The account can only be chosen while creating a new contact
        val isNewContact = viewModel.contactIdFlow.value == -1L
        // A value of -1 means no existing contact is being edited. Disabling the layout and
        // dropping the arrow icon mark the account as fixed when an existing contact is edited.
        binding.layoutAccount.isEnabled = isNewContact
        binding.tvAccountName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (isNewContact) ContextCompat.getDrawable(this, R.drawable.ic_arrow_bottom_filled) else null,
            null
        )
        // Each flow is collected from now until the activity is destroyed, because CREATED is held
        // for that whole span; launchIn ties each collection to lifecycleScope.
        viewModel.accountFlow
            .onEach(AddContactAccountCoroutine(this, null) as suspend (android.accounts.Account) -> Unit)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        viewModel.idFlow
            .onEach(AddContactSelectionCoroutine(this, null) as suspend (model.ContactIdValue) -> Unit)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // Every emission is passed to ContactFormBinder.bind; the same emissions are what
        // currentState reads from the replay cache.
        viewModel.contactFlow
            .onEach(ContactFormBinder(this)::bind)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)
        // A tap on the avatar is handled by AddContactClickListener with the value 2.
        binding.imgAvatar.setOnClickListener(AddContactClickListener(this, 2))
        c_2.J(
            dispatcher,
            AddContactCallback(this, 2)
        )
    }

}
