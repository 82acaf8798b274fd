/*
 * Fills in the call screen's caller once the contact list arrives. invoke asks the phone-lookup
 * provider for the contact id that owns the call's number and picks the matching entry. When an
 * entry matches, it posts a name update to the status text. In every case it then sets a new
 * avatar source built from the contact or the bare number and posts the loaded avatar.
 */
package app.tasks

import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import app.database.nobackup.CallerInfoTask
import app.database.nobackup.CallerNameTask
import app.models.ContactEntry
import app.telecom.AvatarLoader
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import model.AvatarSource

/** Kind 25: with the contacts loaded, shows the call's caller (the contact that holds its number, else the number). */
class UiRunnable(private val activity: CallActivity, private val kind: Int, private val call: Call) : (List<ContactEntry?>) -> Unit {
    override fun invoke(contacts: List<ContactEntry?>) {
        val number = call.details.handle?.schemeSpecificPart ?: ""
        // An empty list skips the query entirely and leaves id null. A cursor with no rows also
        // gives null.
        val id = if (contacts.isEmpty()) null else activity.contentResolver.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
            arrayOf(PhoneLookup.CONTACT_ID), null, null, null)?.use { if (it.moveToFirst()) it.getInt(0) else null }
        val contact = contacts.firstOrNull { it?.contactId == id }
        contact?.let { activity.binding.statusText.post(CallerNameTask(activity, it, call, 7)) }
        activity.avatarSource = AvatarSource(contact?.name ?: number, contact?.photoUri ?: "", number, "")
        activity.photoNeedsUpdate = true
        activity.binding.callerAvatar.post(CallerInfoTask(activity, AvatarLoader(activity).loadAvatar(activity.avatarSource)))
    }
}
