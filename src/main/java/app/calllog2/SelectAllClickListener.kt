/*
 * Handles clicks for call-log selection: action 0 selects or deselects every call-log row in the
 * adapter's current list, and any other action clears the selection.
 */
package app.calllog2

import android.view.View
import app.calllog.CallLogData

class SelectAllClickListener(private val fragment: CallLogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The new state is the opposite of selectAll's current selected flag, so a second
                // press deselects the same ids.
                fragment.selectionTracker.setItemsSelected(
                    fragment.callLogAdapter.differ.currentList.filterIsInstance<CallLogData>()
                        .map { it.id }, !fragment.binding.selectAll.isSelected)
            }
            else -> {
                fragment.selectionTracker.clearSelection()
            }
        }
    }
}
