/*
 * Submits a call log list to the history screen adapter's differ, which then updates the shown
 * rows.
 */
package contacts

import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import app.calllog.CallLogItem

class CallHistoryListUpdater(private val activity: CallHistoryActivity) {
    suspend operator fun invoke(nums: List<CallLogItem>) =
        activity.callHistoryAdapter.differ.submitList(nums)
}
