/*
 * Dispatches a click on the detail screen by a kind fixed at construction, reading the contact
 * from the view model's replayed loads instead of holding one itself, so each click sees the
 * latest refresh.
 */
package app.contactdetail

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.calls2.NumberPreviewMenuListener
import app.resource.StringIds
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import contactutil.phoneList
import helpers.CallHelper

/**
 * The detail screen's buttons: 0 and 5 back, 1 calls and 2 messages the contact's first number,
 * 3 and 6 block or unblock its numbers, 4 opens the share / delete menu.
 */
class NumberPreviewClickListener(private val activity: NumberPreviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Takes the last replayed load, then its first contact's first non-null number; before any
        // load, or with no number, this is null and kinds 1 and 2 do nothing.
        val number = activity.getViewModel().contacts.replayCache.lastOrNull()?.firstOrNull()
            ?.phoneList()?.firstNotNullOfOrNull { it.number }
        // Kinds outside 0 to 6 match no branch and the click is ignored.
        when (kind) {
            0, 5 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> if (number != null) CallHelper.makeCall(activity, number, null, activity.permissionManager, c_2.Z(activity))
            2 -> if (number != null) c_2.j0(activity, "", number)
            3, 6 -> activity.getViewModel().toggleBlock()
            // Share gets item id 0 and delete id 1, and the listener receives whichever item is
            // tapped.
            4 -> PopupMenu(activity, view).apply {
                menu.add(0, 0, 0, StringIds.share)
                menu.add(0, 1, 1, StringIds.delete)
                setOnMenuItemClickListener(NumberPreviewMenuListener(activity))
            }.show()
        }
    }
}
