package app.calllog2

import androidx.recyclerview.widget.AsyncListDiffer
import app.calllog.CallLogItem
import app.ui.extensions.setVisibleGone

/**
 * The call log branch (else) of app.block.ui.ListChangeListener, which is not built yet: an empty
 * list shows the empty view and hides the list.
 */
class CallLogListChangeListener(private val activity: CallLogFragment) : AsyncListDiffer.ListListener<CallLogItem> {
    override fun onCurrentListChanged(previousList: List<CallLogItem>, currentList: List<CallLogItem>) {
        // Same toggle as the other screens, computed without a shared empty flag.
        activity.binding.recyclerView.setVisibleGone(currentList.isNotEmpty())
        activity.binding.emptyView.setVisibleGone(currentList.isEmpty())
    }
}
