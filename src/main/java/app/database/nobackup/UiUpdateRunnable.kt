package app.database.nobackup

import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** Kind 5 shows the caller's name on the call screen. */
class UiUpdateRunnable(
    private val text: String?,
    private val activity: CallActivity,
    private val binding: DialerCallBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        binding.callerNameLabel.text = text
    }
}
