package app.calls2

import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** Posted by the call screen; kind 3 shows the caller list again after a caller left it. */
class CallActivityRunnable(private val activity: CallActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) activity.getCallerAdapter().submitList(activity.getCallerList().toList())
    }
}
