/*
 * Handles a tap on a call row. With selection enabled, it passes the row's CallLogData to
 * onValueChanged. Otherwise, and only while the tracker's selection is empty, it expands the
 * tapped row's preview, collapsing the previously expanded row. Tapping the expanded row again
 * collapses it. Items that are not CallLogData are ignored.
 */
package app.ui.listeners2

import android.view.View
import app.calllog.CallLogData
import app.calllog2.CallLogAdapter
import app.calllog2.NativeAdViewHolder

/**
 * A call row's click (moved out of ActionClickListener, kind 14): calls back in pick mode, else
 * toggles the row's preview while nothing is selected.
 */
class CallLogRowClickListener(val primary: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = primary as CallLogAdapter
        val holder = extra as NativeAdViewHolder
        val item = adapter.getItem(holder.adapterPosition)
        if (item != null && item is CallLogData) {
            val data = item
            if (adapter.selectionEnabled) {
                adapter.onValueChanged?.invoke(data)
            } else {
                val tracker = adapter.selection
                if (tracker != null) {
                    val selection = tracker.selection
                    if (selection != null && selection.size() == 0) {
                        val position = holder.adapterPosition
                        val expanded = adapter.selectedPosition
                        // For example, with row 4 expanded, tapping 4 sets selectedPosition to -1
                        // and redraws 4.
                        if (position == expanded) {
                            adapter.selectedPosition = -1
                            adapter.notifyItemChanged(holder.adapterPosition, "call_preview_change")
                        } else {
                            // With row 4 expanded, tapping 7 stores 4 as pendingPosition and 7 as
                            // selected, then redraws both with the "call_preview_change" payload.
                            adapter.pendingPosition = expanded
                            adapter.selectedPosition = holder.adapterPosition
                            adapter.notifyItemChanged(adapter.pendingPosition, "call_preview_change")
                            adapter.notifyItemChanged(adapter.selectedPosition, "call_preview_change")
                        }
                    }
                }
            }
        }
    }
}
