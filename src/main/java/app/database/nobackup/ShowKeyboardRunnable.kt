package app.database.nobackup

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Shows the soft keyboard for a field: TaskRunnable's kind 7 in a class of its own. */
class ShowKeyboardRunnable(private val receiver: Any, private val payload: Any) : Runnable {
    override fun run() {
        // Flag 1 is SHOW_IMPLICIT, a non-forced request that the system may ignore.
        (receiver as InputMethodManager).showSoftInput(payload as EditText, 1)
    }
}
