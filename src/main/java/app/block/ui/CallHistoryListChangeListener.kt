package app.block.ui

import androidx.recyclerview.widget.AsyncListDiffer
import app.calllog.CallLogItem
import app.extensions.setVisible
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity

/** ListChangeListener's CALL_HISTORY kind, moved out: the call history list's empty state. */
class CallHistoryListChangeListener(private val target: Any) : AsyncListDiffer.ListListener<CallLogItem> {
    override fun onCurrentListChanged(previousList: List<CallLogItem>, currentList: List<CallLogItem>) {
                val activity = target as CallHistoryActivity
                currentList.isEmpty().let { empty ->
                    activity.binding.recyclerView.setVisible(!empty)
                    // An empty list shows the no-data view in the list's place.
                    activity.binding.adView.root.setVisible(empty)
                }
    }
}
