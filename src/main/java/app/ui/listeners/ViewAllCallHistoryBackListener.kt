package app.ui.listeners

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.recentcalls.ViewAllCallHistoryActivity

/** The view-all call history screen's back button, moved out of the merged OnClickDispatcher (its kind 10). */
class ViewAllCallHistoryBackListener(val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val activity = target as ViewAllCallHistoryActivity
                activity.finish()
    }
}
