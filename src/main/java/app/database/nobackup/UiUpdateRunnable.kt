package app.database.nobackup

import android.view.View
import app.resource.StringIds
import app.telecom.CallState
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** Shows the caller's name on the call screen: TaskRunnable2's kind 5 in a class of its own. */
class UiUpdateRunnable(
    private val primary: String?,
    private val secondary: CallActivity,
    private val tertiary: DialerCallBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Shows the caller name unless it is unknown or a conference is running
        val caller        = primary
        val activity      = secondary
        val binding = tertiary

        val lable = activity.getString(StringIds.unknown)

        // This is an exact match against the localized unknown string, so any other text
        // is treated as a real name.
        if (caller == lable ) {
            binding.statusText.visibility = View.GONE
        } else {
            if (CallState.calls.size > 1) {
                // INVISIBLE keeps the line's space during a conference, while GONE in the
                // unknown case collapses it.
                binding.statusText.visibility = View.INVISIBLE
            } else {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = caller
            }
        }
    }
}
