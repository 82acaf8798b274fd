/*
 * Reacts to each row selection change on one of two list screens. Kind 0 casts the owner to
 * ContactsFragment, kind 2 to CallLogFragment, and any other kind does nothing. The cast is
 * unchecked, so kind must match the owner's type. Both branches run the same steps. When selection
 * mode starts or ends, they repaint the visible rows and launch a coroutine to publish the new
 * mode. Then, on every change, they sync the select-all toggle and the count label.
 */
package contacts

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calllog2.CallLogFragment
import kotlinx.coroutines.launch
import app.calllog.CallLogData
import app.calllog.ContactData
import app.resource.StringIds
import androidx.recyclerview.selection.SelectionTracker

class SelectionChangeObserver(
    val kind: Int,
    val owner: Any,
) : SelectionTracker.SelectionObserver<Long>() {
    override fun onItemStateChanged(key: Long, selected: Boolean) {
        when (kind) {
            0 -> {
                val contactsFragment = owner as ContactsFragment
                // This reads as (size == 1 && selected) || empty, because && binds tighter. It
                // fires when the first row is picked or the last one is dropped. Picking a second
                // row (size 2) skips the repaint.
                if (contactsFragment.selectionTracker!!.selection.size() == 1 && selected || contactsFragment.selectionTracker!!.selection.isEmpty()) {
                    (contactsFragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                        // The count is last - first + 1, so visible rows 3..9 give 7 rows from
                        // position 3. The payload lets the adapter do a partial rebind.
                        contactsFragment.contactsAdapter.notifyItemRangeChanged(
                            this.findFirstVisibleItemPosition(),
                            this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1,
                            "Selection-Changed"
                        )
                    }
                    // send is a suspending call, hence the launch; it emits true while anything is
                    // selected and false once the selection is empty.
                    contactsFragment.lifecycleScope.launch {
                        contactsFragment.viewModel.filterTypeFlow.send(!contactsFragment.selectionTracker!!.selection.isEmpty())
                    }
                }
                // Only ContactData rows are counted, so other row types in the list don't stop
                // select-all from lighting up. For example, 5 contacts with 5 selected gives true.
                contactsFragment.binding.selectAll.isSelected =
                    contactsFragment.contactsAdapter.differ.getCurrentList()
                        .filterIsInstance<ContactData>().size == contactsFragment.selectionTracker!!.selection.size()
                contactsFragment.binding.selectionCount.setText(
                    contactsFragment.fragmentActivity.getString(
                        StringIds.count_with_selected,
                        contactsFragment.selectionTracker!!.selection.size().toString()
                    )
                )
            }

            2 -> {
                val callLogsFragment = owner as CallLogFragment
                // Same entry/exit test as the contacts branch, against the call log fragment's
                // tracker.
                if (callLogsFragment.selectionTracker.selection.size() == 1 && selected || callLogsFragment.selectionTracker.selection.isEmpty()) {
                    (callLogsFragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                        callLogsFragment.callLogAdapter.notifyItemRangeChanged(
                            this.findFirstVisibleItemPosition(),
                            this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1,
                            "Selection-Changed"
                        )
                    }
                    // For call logs, the mode update runs SelectionStateObserver in the lifecycle
                    // scope instead of sending to a flow.
                    callLogsFragment.lifecycleScope.launch {
                        app.calllog2.SelectionStateObserver(callLogsFragment).run()
                    }
                }
                // Compares the number of CallLogData rows with the selection size, ignoring other
                // row types.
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

            else -> {}
        }
    }

    // Kind 1 (onSelectionRefresh over an OptionBinding's options) moved to SelectionRefreshObserver.
}
