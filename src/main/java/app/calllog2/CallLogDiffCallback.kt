package app.calllog2

import androidx.recyclerview.widget.DiffUtil
import app.calllog.CallLogData
import app.calllog.CallLogHeader
import app.calllog.CallLogItem

/**
 * The call log branch (kind 9, else) of app.calls2.DiffItemCallback, which is not built yet:
 * rows match by id and position, headers by title.
 */
class CallLogDiffCallback : DiffUtil.ItemCallback<CallLogItem>() {
    override fun areItemsTheSame(oldItem: CallLogItem, newItem: CallLogItem): Boolean = when {
        // position is part of identity, so a call log row that moves counts as a
        // different item.
        oldItem is CallLogData && newItem is CallLogData -> oldItem.id == newItem.id && oldItem.position == newItem.position
        oldItem is CallLogHeader && newItem is CallLogHeader -> oldItem.title == newItem.title
        else -> false
    }

    override fun areContentsTheSame(oldItem: CallLogItem, newItem: CallLogItem): Boolean = when {
        oldItem is CallLogData && newItem is CallLogData -> oldItem.id == newItem.id && oldItem.date == newItem.date && oldItem.duration == newItem.duration && oldItem.name == newItem.name && oldItem.callType == newItem.callType && oldItem.number == newItem.number && oldItem.photoUri == newItem.photoUri && oldItem.isNumberSaved == newItem.isNumberSaved
        oldItem is CallLogHeader && newItem is CallLogHeader -> oldItem.title == newItem.title
        else -> false
    }
}
