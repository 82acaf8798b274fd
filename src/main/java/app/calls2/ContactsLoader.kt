/*
 * Builds a list of contacts with one entry per contact id and hands it to the UI thread for the
 * given call. After a permission check, it reads the id, display name and photo URI of every row
 * in the contacts Data table, sorted by the primary sort key. A map keyed by id keeps only the
 * first row of each contact. The list, together with a UiRunnable for the call, is then posted to
 * the main looper, and a CallHistoryViewHolder task is run on the UI thread. The list is posted
 * even when it is empty.
 */
package app.calls2

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.util.Log
import app.database.nobackup.ContactsLoadedTask
import app.models.ContactEntry
import app.tasks.UiRunnable
import app.telecom.PermissionChecker
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import kotlin.io.use

suspend fun loadContacts(ctx: CallActivity, call: Call) {
    // cmd is handed to ContactsLoadedTask together with the loaded list.
    val cmd = UiRunnable(ctx, 25, call)

    val uri = ContactsContract.Data.CONTENT_URI
    val proj = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
    )

    // The sort order decides both the list order and which row of each contact is kept.
    val sort = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY

    val contacts = mutableListOf<ContactEntry>()

    // Stays true when the permission check itself fails
    var hasPermission = true
    try {
        // Both branches check the same two permissions, so the SDK level does not change the
        // result.
        hasPermission = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            PermissionChecker.hasPermissions(ctx, arrayOf(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS))
        } else {
            PermissionChecker.hasPermissions(ctx, arrayOf(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS))

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (hasPermission) {
        val resolver = ctx.contentResolver
       val  cursor = resolver.query(uri, proj, null, null, sort)
        cursor?.use {
            val cursorCount=cursor.count
            Log.e("TAG", "cursorCount: $cursorCount" )
            // The row count is used only to size the map, and the map only filters duplicates.
            val contactsMap = HashMap<String, ContactEntry>(cursorCount)
            if (cursor.moveToFirst()) {
                val ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                val idIdx = cursor.getColumnIndex(ID)
                val NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                val nameIdx = cursor.getColumnIndex(NAME)
                val PHOTO = ContactsContract.CommonDataKinds.Phone.PHOTO_URI
                val photoIdx = cursor.getColumnIndex(PHOTO)
                do {
                    val id = cursor.getString(idIdx)
                    val name = cursor.getString(nameIdx) ?: ""
                    val uri = cursor.getString(photoIdx)
                    // The id string serves as the map key, and its int form goes into the entry.
                    val idNumber = id.toInt()
                    val contact = ContactEntry(name, "", uri, idNumber)
                    // The Data table holds one row per data item, so a contact with several rows
                    // is added once, from its first row. For example, rows with ids 7, 7 and 9
                    // give two entries, 7 and 9.
                    if (contactsMap[id]==null){
                        contactsMap[id]=contact
                        contacts.add(contact)
                    }
                }while (cursor.moveToNext())
            }
        }

    }
    // Posted even without permission or with a null cursor, in which case the list is empty.
    Handler(Looper.getMainLooper()).post(ContactsLoadedTask(cmd,contacts))
    // Run through runOnUiThread after the post, so it may execute before ContactsLoadedTask.
    ctx.runOnUiThread(CallHistoryViewHolder(ctx, 5))
}
