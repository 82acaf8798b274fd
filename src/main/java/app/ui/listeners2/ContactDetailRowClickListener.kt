/*
 * Acts on a tapped contact-detail row according to its type's ordinal. Ordinal 1 composes a Gmail
 * message to the row's text. Ordinal 3 searches that text on a map. Ordinal 4 opens the calendar
 * at the row's date. Ordinal 5 copies the text to the clipboard, and ordinal 6 opens it in a
 * browser. Other ordinals, and positions outside the list, do nothing.
 */
package app.ui.listeners2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.contactdetail.ContactDetailAdapter
import app.contactdetail.ContactDetailHolder
import app.resource.StringIds
import com.bumptech.glide.c_2
import java.util.Calendar

/** A tap on a contact detail row, ActionClickListener's kind 13 in a class of its own. */
class ContactDetailRowClickListener(val primary: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val adapter = primary as ContactDetailAdapter
                val holder = extra as ContactDetailHolder
                val item = adapter.differ.currentList.getOrNull(holder.bindingAdapterPosition)
                item?.let {
                    // Matching on ordinal ties each action to the enum constant's position, so
                    // reordering the enum changes which action runs.
                    when (it.type.ordinal) {
                        1 -> {
                            val emailAddress: ArrayList<String> = arrayListOf(it.description)
                            try {
                                // EXTRA_EMAIL takes a String array of recipients, which is why the
                                // single address is wrapped in a list.
                                val i = Intent("android.intent.action.SEND")
                                i.putExtra("android.intent.extra.EMAIL", emailAddress.toTypedArray())
                                i.putExtra("android.intent.extra.SUBJECT", null as String?)
                                i.putExtra("android.intent.extra.TEXT", null as String?)
                                i.setType("text/html")
                                // Restricting the intent to the Gmail package makes startActivity
                                // throw if Gmail is absent; the catch turns that into a toast.
                                i.setPackage("com.google.android.gm")
                                adapter.context.startActivity(i)
                            } catch (e: Exception) {
                                Toast.makeText(adapter.context, "Not installed Gmail", Toast.LENGTH_SHORT).show()
                            }
                        }
                        3 -> {
                            val i: Intent
                            try {
                                // With the "0,0" centre and an encoded query, the map searches the
                                // text itself. For example, "12 Main St" becomes q=12%20Main%20St.
                                val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(it.description))
                                i = Intent("android.intent.action.VIEW", gmmIntentUri)
                                adapter.context.startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(adapter.context, "Unable to open map. Please try again.", Toast.LENGTH_SHORT).show()
                            }
                        }
                        4 -> {
                            // A null date skips the action entirely.
                            it.date?.toLong()?.let { time ->
                                val beginTime = Calendar.getInstance()
                                beginTime.setTimeInMillis(time)
                                val ii = Intent("android.intent.action.VIEW")
                                // The calendar URI takes epoch milliseconds; passing through
                                // Calendar returns the same value that was set.
                                ii.setData(Uri.parse("content://com.android.calendar/time/" + beginTime.getTimeInMillis()))
                                // resolveActivity checks that some app can handle the URI before
                                // starting it; if none can, a message is shown instead of an
                                // exception.
                                if (ii.resolveActivity(adapter.context.getPackageManager()) != null) {
                                    adapter.context.startActivity(ii)
                                } else {
                                    c_2.p0(adapter.context, adapter.context.getString(StringIds.calendar_not_found_in_this_device))
                                }
                            }
                        }
                        5 -> {
                            val clip = ClipData.newPlainText("Copied", it.description)
                            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                            val clipboard = adapter.context.getSystemService("clipboard") as ClipboardManager
                            clipboard.setPrimaryClip(clip)
                            c_2.p0(adapter.context, adapter.context.getString(StringIds.note_copied))
                        }
                        6 -> {
                            var update = it.description
                            if (!it.description.startsWith("http://", false) && !it.description.startsWith("https://", false)) update = "http://" + update
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse(update))
                            if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
                                adapter.context.startActivity(intent)
                            } else {
                                c_2.p0(adapter.context, adapter.context.getString(StringIds.browser_not_found_in_this_device))
                            }
                        }
                    }
                }
    }
}
