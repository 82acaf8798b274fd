/*
 * Handles the clicks on a recent-call detail screen, with one listener instance per action code,
 * each reading and updating state on the given RecentCallDetailActivity. Depending on the code, it
 * opens the number preview or full history screens, toggles the contact's starred flag, starts
 * insert or edit contact flows, closes the screen, shares the contact as a vCard file or as plain
 * text, asks to delete call history, or blocks and unblocks the number. Flags such as isFavorite
 * and isBlocked live on the activity and are changed together with the matching icon and label, so
 * the screen shows what was written to the provider.
 */
package app.calllog2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.priroro.contact.phonedialer.R
import callbacks.ActivityCallback
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity
import com.priroro.contact.phonedialer.presentation.features.recentcalls.ViewAllCallHistoryActivity
import java.io.File
import java.io.FileOutputStream

/**
 * action selects the branch in onClick: codes 0 to 7 each have their own branch, and any other
 * value, negative ones included, falls to the block/unblock branch.
 */
class CallDetailClickListener(
    private val activity: RecentCallDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val outer = activity
        when (action) {
            7 -> {
                val intent = Intent(outer, NumberPreviewActivity::class.java)
                val cid = outer.contactId
                // contact_id is put only when the activity has a contact, so a number with no
                // contact sends just the number and the flag.
                if (cid != null) {
                    intent.putExtra("contact_id", cid.toLong())
                }
                outer.getPhoneNumber()
                val num = outer.getPhoneNumber()
                intent.putExtra("number", num)
                intent.putExtra("is_from_call_details", false)
                // Launched through numberPreviewLauncher rather than startActivity, so the result
                // comes back to the activity's registered callback.
                outer.numberPreviewLauncher.launch(intent)
            }
            6 -> {
                val intent = Intent(outer, ViewAllCallHistoryActivity::class.java)
                intent.putExtra("phoneNumber", outer.getPhoneNumber())
                // Plain startActivity: no result is read back from the history screen.
                outer.startActivity(intent)
            }
            5 -> {
                // The flag and icon change first, then STARRED is written. If the update changes
                // no row, a toast is shown and the flag and icon return to their previous state.
                if (outer.isFavorite) {
                    outer.isFavorite = false

                    outer.getBinding().ivFavorite.setImageResource(R.drawable.ic_un_favourite)
                    outer.getBinding().ivFavorite.setImageTintList(
                        ColorStateList.valueOf(outer.getColor(R.color.txt_black))
                    )

                    val cid = outer.contactId
                    val contactUri = ContactsContract.Contacts.CONTENT_URI
                    // contactId must be non-null here, because the !! throws otherwise. The id is
                    // appended to the Contacts URI to address that single contact row.
                    val withId = ContentUris.withAppendedId(contactUri, cid!!.toLong())
                    val vals = ContentValues()
                    vals.put(ContactsContract.Contacts.STARRED, 0)
                    // update returns the number of rows changed, so 0 means the starred value was
                    // not written.
                    if (outer.getContentResolver().update(withId, vals, null, null) > 0) {
                        Toast.makeText(outer, "Contact removed from favorites", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(outer, "Failed to remove favorite", Toast.LENGTH_SHORT).show()
                        outer.isFavorite = true
                        outer.getBinding().ivFavorite.setImageResource(R.drawable.ic_favourite_star)
                        outer.getBinding().ivFavorite.setImageTintList(
                            ColorStateList.valueOf(Color.parseColor("#FF9B36"))
                        )
                    }
                } else {
                    // This mirrors the branch above: the flag and icon are set first, STARRED is
                    // written as 1, and both are rolled back when the row count is 0.
                    outer.isFavorite = true

                    outer.getBinding().ivFavorite.setImageResource(R.drawable.ic_favourite_star)
                    outer.getBinding().ivFavorite.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor("#FF9B36"))
                    )

                    val cid2 = outer.contactId
                    val contactUri2 = ContactsContract.Contacts.CONTENT_URI
                    val withId2 = ContentUris.withAppendedId(contactUri2, cid2!!.toLong())
                    val vals2 = ContentValues()
                    vals2.put(ContactsContract.Contacts.STARRED, 1)
                    if (outer.getContentResolver().update(withId2, vals2, null, null) > 0) {
                        Toast.makeText(outer, "Contact added to favorites", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(outer, "Failed to add favorite", Toast.LENGTH_SHORT).show()
                        outer.isFavorite = false
                        outer.getBinding().ivFavorite.setImageResource(R.drawable.ic_un_favourite)
                        outer.getBinding().ivFavorite.setImageTintList(
                            ColorStateList.valueOf(outer.getColor(R.color.txt_black))
                        )
                    }
                }
            }
            4 -> {
                val num = outer.getPhoneNumber()
                try {
                    // ACTION_INSERT with the raw-contact MIME type opens a new-contact form, with
                    // the phone field filled in from num.
                    val intent = Intent(Intent.ACTION_INSERT).apply {
                        type = ContactsContract.RawContacts.CONTENT_TYPE
                        putExtra(ContactsContract.Intents.Insert.PHONE, num)
                    }
                    outer.addContactLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // contactId is forced before the try block, so a null here is not handled by the
                // catch below.
                val cid = outer.contactId!!
                try {
                    // The id is stored on the activity before the editor is launched, so it holds
                    // the contact being edited while the editor is open.
                    outer.editingContactId = cid
                    val uri = ContactsContract.Contacts.CONTENT_URI
                    // withAppendedPath adds the id as a string path segment after the Contacts
                    // URI.
                    val lookupUri = Uri.withAppendedPath(uri, cid)
                    val editIntent = Intent(Intent.ACTION_EDIT).apply {
                        data = lookupUri
                    }
                    outer.editContactLauncher.launch(editIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                outer.finish()
            }
            1 -> {
                // There are two ways to share: a vCard file when a contact id is known, or
                // otherwise a text message with a name looked up by number.
                val cid = outer.contactId
                if (cid != null) {
                    try {
                        val vcardData = RecentCallDetailActivity.buildVCard(outer, cid)
                        // An empty vCard ends the click after a print to stdout. No file is
                        // written and no toast is shown.
                        if (vcardData.isEmpty()) {
                            println("Error: Contact not found!")
                            return
                        }
                        // The file sits in the app's own external Downloads folder under a fixed
                        // name, so each share overwrites the previous contact.vcf.
                        val vcfFile = File(
                            outer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "contact.vcf"
                        )
                        FileOutputStream(vcfFile).use { fos ->
                            fos.write(vcardData.toByteArray(Charsets.UTF_8))
                        }
                        // The authority must match a FileProvider declared as packageName +
                        // ".provider". Otherwise getUriForFile throws, and the catch below prints
                        // the error and shows a toast.
                        val uri = FileProvider.getUriForFile(
                            outer,
                            outer.getPackageName() + ".provider",
                            vcfFile
                        )
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/x-vcard"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            // The read grant lets the receiving app open the content URI without
                            // holding a storage permission of its own.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        outer.startActivity(Intent.createChooser(shareIntent, "Share Contact via"))
                        // This return is reached only after the chooser has started, and it ends
                        // onClick without running the catch's toast.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(outer, "Failed to share contact", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val phoneNumber = outer.getPhoneNumber()
                    val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    val proj = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val sel = "${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?"
                    // The match is exact equality on NUMBER, so a stored number written with other
                    // formatting does not match, and the name stays Unknown.
                    val cursor = outer.getContentResolver().query(uri, proj, sel, arrayOf(phoneNumber), null)
                    var contactName = "Unknown"
                    cursor?.use { c ->
                        if (c.moveToFirst()) {
                            // Only the first matching row is used. With no row, the shared text is
                            // "Contact Name: Unknown" followed by a new line and "Phone: " with
                            // the number.
                            contactName = c.getString(0)
                        }
                    }
                    val share = "Contact Name: $contactName\nPhone: $phoneNumber"
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, share)
                    }
                    outer.startActivity(Intent.createChooser(shareIntent, "Share Contact via"))
                }
            }
            0 -> {
                // A confirmation dialog is built from three string resources and an
                // ActivityCallback with code 5, then shown. This branch itself deletes nothing.
                val dlg = OnboardingFactory.create(
                    outer.getString(R.string.delete_call_histor),
                    outer.getString(R.string.delete_contact_call_history_warning),
                    outer.getString(R.string.delete),
                    ActivityCallback(5, outer)
                )
                dlg.show(outer.supportFragmentManager, null)
            }
            else -> {
                // as? yields null when the service is not a TelecomManager. A null manager never
                // equals the package name, so that case also ends in the toast.
                val telecom = outer.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
                // Blocking and unblocking run only when this app is the default dialer.
                if (telecom?.getDefaultDialerPackage() == outer.getPackageName()) {
                    if (outer.isBlocked) {
                        val ctx = outer.getApplicationContext()
                        val num = outer.getPhoneNumber()
                        try {
                            val uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI
                            val clean = RecentCallDetailActivity.normalizePhoneNumber(num)
                            val proj = arrayOf(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
                            // The whole block list is read with no selection and filtered one row
                            // at a time in the loop below.
                            val cursor = ctx.getContentResolver()
                                .query(uri, proj, null, null, null)
                            // Blocked entries are matched after normalizing both numbers
                            cursor?.use { c ->
                                while (c.moveToNext()) {
                                    val colIdx = c.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
                                    val oi = c.getString(colIdx)
                                    val ci = RecentCallDetailActivity.normalizePhoneNumber(oi)
                                    if (clean == ci) {
                                        val sel = "${BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?"
                                        // The delete selects on the stored original string, not
                                        // the normalized one, so the selection names that provider
                                        // row exactly.
                                        val delRows = ctx.getContentResolver().delete(uri, sel, arrayOf(oi))
                                        // Only the first delete that removes a row counts. The
                                        // return leaves onClick, so the not-found path below is
                                        // skipped.
                                        if (delRows > 0) {
                                            val done = "$num has been unblocked."
                                            println(done)
                                            outer.setBlockedState(false)
                                            return
                                        }
                                    }
                                }
                            }
                            // Reached when no entry matched after normalizing or no delete removed
                            // a row. The screen is then kept in the blocked state.
                            val notFound = "Number not found in block list: $num"
                            println(notFound)
                            outer.setBlockedState(true)
                        } catch (se: SecurityException) {
                            se.printStackTrace()
                            println("Error: Permission denied to access blocked numbers.")
                            outer.setBlockedState(true)
                        }
                    } else {
                        val ctx2 = outer.getApplicationContext()
                        val numX = outer.getPhoneNumber()
                        val vals = ContentValues().apply {
                            put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numX)
                        }
                        try {
                            // Any insert that returns without throwing counts as success: the flag
                            // is set, the icon is tinted red and the label switches to unblock.
                            ctx2.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, vals)
                            val msg = "$numX has been blocked."
                            println(msg)
                            outer.isBlocked = true
                            outer.getBinding().imgBlockUnblock.setImageTintList(
                                ColorStateList.valueOf(outer.getColor(R.color.red))
                            )
                            val txv = outer.getBinding().tvBlockStatus
                            txv.text = outer.getString(R.string.unblock)
                        } catch (se: SecurityException) {
                            se.printStackTrace()
                            outer.isBlocked = false
                            outer.getBinding().imgBlockUnblock.setImageTintList(
                                ColorStateList.valueOf(outer.getColor(R.color.txt_black))
                            )
                            val tv = outer.getBinding().tvBlockStatus
                            tv.text = outer.getString(R.string.block)
                            println("Error: Permission denied to block numbers.")
                        }
                    }
                } else {
                    // When the app is not the default dialer, only this toast is shown and the
                    // blocked-numbers provider is not touched.
                    Toast.makeText(outer, "App not set as default", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
