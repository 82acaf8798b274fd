/*
 * Handles a long press on a list row, either starting drag selection on the adapter or forwarding
 * to the holder's item click.
 */
package app.ui.listeners2

import android.view.View

class ItemLongClickListener(val holder: ItemSelectionHost, val any: Any) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (dragSelectEnabled) {
            val position = holder.b()
            val adapter = holder.adapter
            val callback = adapter.actModeCallback
            // Action mode starts only if its callback is not already active, so repeated long
            // presses do not restart it.
            if (!callback.isActive) {
                adapter.activity.startActionMode(callback)
            }
            adapter.recyclerView.setDragSelectActive(position)
            val lastPosition = adapter.lastLongPressedPosition
            // -1 means no earlier long press has been recorded.
            if (lastPosition != -1) {
                var min = Math.min(lastPosition, position)
                val max = Math.max(adapter.lastLongPressedPosition, position)
                if (min <= max) {
                    while (min != max) {
                        min++
                    }
                }
                adapter.refreshSelection()
            }
            adapter.lastLongPressedPosition = position
        } else {
            holder.onItemClick(any)
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true
    }

    /**
     * Fixed at false, so each long press goes to the item click.
     */
    val dragSelectEnabled = false
}
