package app.calllog2

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup

/**
 * The call log branch (kind 1) of contacts.SelectionTouchDetector, which is not built yet: the
 * call row under a touch, with its position and key; null elsewhere, so that touch selects nothing.
 */
class CallLogDetailsLookup(private val fragment: CallLogFragment) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        val child = fragment.binding.recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val holder = fragment.binding.recyclerView.findContainingViewHolder(child) as? NativeAdViewHolder ?: return null
        return object : ItemDetails<Long>() {
            override fun getPosition() = holder.adapterPosition
            override fun getSelectionKey() = CallLogKeyProvider(fragment).getKey(holder.adapterPosition)
        }
    }
}
