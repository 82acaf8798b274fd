/*
 * Runs one contact action chosen by a position fixed at construction, acting for a
 * ContactOptionsFragment. Positions 0 to 4 edit the contact, add a new contact with the number,
 * open messaging, open an email composer, or open a new calendar event. Any other position starts
 * a web search for the number. Every branch goes through the owner's requireActivity, so invoking
 * it after the fragment has detached throws, except where a try block around that call catches the
 * exception.
 */
package app.calls.ui

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import app.call.CallUtils

/**
 * Used as a plain () -> Unit callback, so one instance always performs the same action each time
 * it is invoked.
 */
class MoreOptionAction(
    private val owner: ContactOptionsFragment,
    private val position:Int
) : () -> Unit {

    override fun invoke() {

        when (position) {

            0 -> {
                try {
                    // A null id or number is passed on as an empty string, and any exception is
                    // reported with a toast.
                    CallUtils.editContact(
                        owner.requireActivity(),
                        owner.contactId ?: "",
                        owner.contactNumber ?: ""
                    )

                } catch (e: Exception) {
                    Toast.makeText(
                        owner.requireContext(),
                        "Failed to edit contact.",
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
                return
            }

            1 -> {
                val activity = owner.requireActivity()
                val contactNumber = owner.contactNumber ?: ""

                try {
                    val intent = Intent(Intent.ACTION_INSERT).apply {
                        // Targeting the raw-contact type opens the contacts editor for a new
                        // contact, with the number prefilled through the PHONE extra.
                        type = ContactsContract.RawContacts.CONTENT_TYPE

                        putExtra(ContactsContract.Intents.Insert.PHONE, contactNumber)
                        // Asks the contacts editor to close after saving, so the user returns here
                        // instead of staying in the contacts app.
                        putExtra("finishActivityOnSaveCompleted", true)
                    }

                    activity.startActivity(intent)

                    // Passing 0 for both animations turns off the transition into the editor.
                    activity.overridePendingTransition(
                        0,0
                    )

                } catch (e: Exception) {
                    Log.e("addContact", "Failed to add contact", e)
                    e.printStackTrace()
                }
                return
            }

            2 -> {
                // Unlike the other branches, a null contactNumber makes !! throw, and nothing here
                // catches it.
                CallUtils.sendMessage(owner.requireActivity(), "", owner.contactNumber!!)
                return
            }

            3 -> {
                val activity = owner.requireActivity()

                try {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps,
                        // and no recipient is filled in.
                        data = Uri.parse("mailto:")

                        putExtra(Intent.EXTRA_EMAIL, "")
                        putExtra(Intent.EXTRA_SUBJECT, "")
                    }

                    activity.startActivity(intent)

                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No email clients installed.", Toast.LENGTH_SHORT).show()
                    Log.e("sendMail", "Email client not found", e)
                }
                return

            }

            4 -> {

                val activity = owner.requireActivity()

                try {
                    val intent = Intent( Intent.ACTION_INSERT).apply {
                        // ACTION_INSERT on the events URI opens a new-event editor.
                        data = CalendarContract.Events.CONTENT_URI
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No calendar app found.", Toast.LENGTH_SHORT).show()
                    Log.e("openCalendar", "Calendar app not found", e)
                }
                return

            }

            else -> {
                // The outer try also covers requireActivity, which throws IllegalStateException
                // when the fragment is detached.
                try {
                    val activity = owner.requireActivity()
                    val number = owner.contactNumber ?: ""
                    try {
                        val intent = Intent(Intent.ACTION_WEB_SEARCH).apply {
                            putExtra(SearchManager.QUERY, number)
                        }
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("openBrowser", "Failed to open browser", e)
                    }
                } catch (e: Exception) {
                    Log.e("MoreOptionFragment", "Failed to open browser", e)
                }
            }
        }
    }
}
