package app.calllog2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import app.calllog.CallLogData
import app.resource.StringIds
import kotlinx.coroutines.launch

/**
 * The call log branch (kind 2) of contacts.SelectionChangeObserver, which is not built yet:
 * rebinds the visible rows when selection mode starts or ends, publishes the state, and updates
 * select-all and the count.
 */
class CallLogSelectionObserver(private val callLogsFragment: CallLogFragment) : SelectionTracker.SelectionObserver<Long>() {
    override fun onItemStateChanged(key: Long, selected: Boolean) {
        if (callLogsFragment.selectionTracker.selection.size() == 1 && selected || callLogsFragment.selectionTracker.selection.isEmpty()) {
            (callLogsFragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                callLogsFragment.callLogAdapter.notifyItemRangeChanged(
                    this.findFirstVisibleItemPosition(),
                    this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1,
                    "Selection-Changed"
                )
            }
            callLogsFragment.lifecycleScope.launch {
                SelectionStateObserver(callLogsFragment).run()
            }
        }
        callLogsFragment.binding.selectAll.isSelected =
            callLogsFragment.callLogAdapter.differ.getCurrentList()
                .filterIsInstance<CallLogData>().size == callLogsFragment.selectionTracker.selection.size()
        callLogsFragment.binding.selectionCount.setText(
            callLogsFragment.fragmentActivity.getString(
                StringIds.count_with_selected,
                callLogsFragment.selectionTracker.selection.size().toString()
            )
        )
    }
}
