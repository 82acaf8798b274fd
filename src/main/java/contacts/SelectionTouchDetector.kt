/*
 * Tells the selection library which row lies under a touch. Kind 0 reads ContactsFragment's list
 * and every other kind reads CallLogFragment's. It finds the child view at the event's coordinates
 * and its view holder, then wraps the holder and its key in an ItemKey tagged 0 or 1.
 */
package contacts

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.ItemDetailsLookup
import app.calllog2.CallLogFragment
import app.calllog2.NativeAdViewHolder

class SelectionTouchDetector(
    val kind: Int,
    val owner: Fragment,
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        when (kind) {
            0 -> {
                val contactsFragment = owner as ContactsFragment
                // Returning null for a touch that hits no row, or a holder of another type, tells
                // the library there is no selectable item there.
                val child = contactsFragment.binding.recyclerView.findChildViewUnder(event.x, event.y) ?: return null
                val holder = contactsFragment.binding.recyclerView.findContainingViewHolder(child) as? ContactViewHolder ?: return null
                return ItemKey(holder, holder.selectionKey, 0)
            }

            else -> {
                val callLogsFragment = owner as CallLogFragment
                val child = callLogsFragment.binding.recyclerView.findChildViewUnder(event.x, event.y) ?: return null
                val holder = callLogsFragment.binding.recyclerView.findContainingViewHolder(child) as? NativeAdViewHolder ?: return null
                return ItemKey(holder, holder.model, 1)
            }
        }
    }
}
