package callbacks

import android.provider.CallLog
import android.view.View
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity

/**
 * The recent call detail screen's delete-history confirmation (kind 5): on confirm, this number's
 * calls are deleted from the call log and the list is emptied.
 */
class ActivityCallback(val kind: Int, val target: Any) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        val activity = target as RecentCallDetailActivity
        activity.contentResolver.delete(
            CallLog.Calls.CONTENT_URI, "${CallLog.Calls.NUMBER} = ?", arrayOf(activity.getPhoneNumber())
        )
        activity.recentCalls.clear()
        activity.getBinding().rvCallHistoryList.adapter = null
        activity.getBinding().tvMore.visibility = View.GONE
        activity.getBinding().txtNoDataFound.visibility = View.VISIBLE
    }
}
