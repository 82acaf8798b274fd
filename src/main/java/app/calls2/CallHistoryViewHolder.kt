package app.calls2

import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** Kind 5, run once the caller's contacts are loaded: brings the call screen up to date. */
class CallHistoryViewHolder(private val activity: CallActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.refreshCallUi()
    }
}
