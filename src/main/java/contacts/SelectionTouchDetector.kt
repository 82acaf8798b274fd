package contacts

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import app.calllog2.CallLogFragment
import app.calllog2.NativeAdViewHolder
import utils.FileUtils

class SelectionTouchDetector(
    val kind: Int,
    val owner: Fragment,
) : FileUtils(0) {

    /**
     * Maps a touch point to the row under it. Returns null when no child is there or the holder is
     * of another type, so that touch selects nothing.
     */
    override fun getItemKey(event: MotionEvent): ItemKey? {
        when (kind) {
            0 -> {
                // Kind 0 needs a ContactsFragment owner. Any other kind needs a CallLogFragment,
                // or the cast throws.
                val contactsFragment = owner as ContactsFragment
                val child = contactsFragment.binding.recyclerView.findChildViewUnder(event.x, event.y) ?: return null
                val holder = contactsFragment.binding.recyclerView.findContainingViewHolder(child) as? ContactViewHolder ?: return null
                return ItemKey(holder, holder.selectionKey, 0)
            }

            else -> {
                val callLogsFragment = owner as CallLogFragment
                val child = callLogsFragment.binding.recyclerView.findChildViewUnder(event.x, event.y) ?: return null
                val holder = callLogsFragment.binding.recyclerView.findContainingViewHolder(child) as? NativeAdViewHolder ?: return null
                return ItemKey(holder, holder.node, 1)
            }
        }
    }
}
