package app.ui.listeners

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.call.CallUtils
import app.calls.ui.MessagesFragment

/**
 * The after-call pages' clicks, moved out of the merged OnClickDispatcher (its kinds 17, 18 and
 * else); target is the page, or the action to run.
 */
class AfterCallPageClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The last-call row, like the page's other rows (ContactItemHolder kind 1), takes the
            // tap and opens nothing.
            17 -> {}

            18 -> {
                val fragment = target as MessagesFragment
                Toast.makeText(
                    fragment.requireActivity(),
                    (fragment.binding.messageText as EditText).text, Toast.LENGTH_SHORT
                )
                    .show()
                // The typed text is shown as a toast first and then passed to sendMessage along with
                // the contact number.
                CallUtils.sendMessage(
                    fragment.requireActivity(),
                    (fragment.binding.messageText as EditText).text.toString(), fragment.contactNumber
                )
            }

            else -> (target as () -> Unit).invoke()
        }
    }
}
