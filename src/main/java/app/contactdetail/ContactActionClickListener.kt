/*
 * A click listener whose kind, fixed at construction, picks the action: kinds 0 and 1 use the
 * contact's number, and every other kind shares the whole contact.
 */
package app.contactdetail

import android.view.View
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import contactutil.phoneList
import entities.Contact
import helpers.CallHelper

/** The contact's buttons: 0 calls and 1 messages its first number, 2 shares it as text. */
class ContactActionClickListener(
    private val contact: Contact,
    private val activity: NumberPreviewActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Takes the first phone entry with a non-null number; when there is none, kinds 0 and 1 do
        // nothing.
        val number = contact.phoneList().firstNotNullOfOrNull { it.number }
        when (kind) {
            0 -> if (number != null) CallHelper.makeCall(activity, number, null, activity.permissionManager, c_2.Z(activity))
            1 -> if (number != null) c_2.j0(activity, "", number)
            else -> activity.getViewModel().shareContact(contact)
        }
    }
}
