/*
 * Handles the result of an activity launched from the recent-call detail screen. The behaviour
 * depends on the mode fixed at construction. Mode 0 closes the screen on success. Mode 1 rebinds
 * the contact being edited, or on any other result looks it up by phone number. Every other mode
 * reads the picked contact's ID from the returned URI on success, or falls back to the same number
 * lookup. Each successful rebind goes through activity.bindContact together with a toast.
 */
package app.calllog2

import android.app.Activity
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity

class ActivityResultHandler(
    private val activity: RecentCallDetailActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        // Mode is a plain Int, so any value other than 0 or 1, negatives included, takes the last
        // branch.
        when (mode) {

            // On any result other than RESULT_OK the detail screen simply stays open.
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                }
            }
            1 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // On success with no editingContactId, nothing is rebound and no toast appears.
                    activity.editingContactId?.let {
                    activity.bindContact(it)
                    Toast.makeText(activity, "Contact Updated", Toast.LENGTH_LONG).show()
                }
                } else{
                    // Not confirmed: fall back to looking the contact up by number
                    val rawId = RecentCallDetailActivity.findContactIdByNumber(activity, activity.getPhoneNumber())
                    // The number lookup decides the outcome here: a found ID is rebound with the
                    // success toast, and a null ID shows only the failure toast.
                    rawId?.let {
                        activity.bindContact(it)
                        Toast.makeText(activity, "Contact Updated", Toast.LENGTH_LONG).show()
                    } ?: run {
                        Toast.makeText(activity, "Edit Canceled or Failed", Toast.LENGTH_SHORT).show()
                    }
                 }
            }
            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A result with no Intent or no URI ends the handler without a toast or a
                    // rebind.
                    val contactUri = activityResult.data?.data ?: return
                    // Only the _ID column is requested, and the cursor is closed by use even if
                    // reading it throws.
                    val cursor = activity.contentResolver.query(
                        contactUri, arrayOf(ContactsContract.Contacts._ID),
                        null, null, null
                    )
                    val rawId = cursor?.use {
                        if (it.moveToFirst()) {
                            it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                        } else null
                    }
                    activity.bindContact(rawId!!)
                    Toast.makeText(activity, "Contact Saved!", Toast.LENGTH_LONG).show()
                } else {
                    // Not confirmed: fall back to looking the contact up by number
                    val rawId = RecentCallDetailActivity.findContactIdByNumber(activity, activity.getPhoneNumber())
                    // In this branch the toast is shown before bindContact, the reverse of the
                    // other branches.
                    rawId?.let {
                        Toast.makeText(activity, "Contact Saved!", Toast.LENGTH_LONG).show()
                        activity.bindContact(it)
                    } ?: run {
                        Toast.makeText(activity, "Contact not saved", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
