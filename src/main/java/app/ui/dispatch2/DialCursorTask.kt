package app.ui.dispatch2

import com.google.android.material.textfield.TextInputEditText
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity

/** Moves the dial pad's cursor to the end: TaskDispatcher's kind 6 in a class of its own. */
class DialCursorTask(private val target: Any) : Runnable {
    override fun run() {

                val activity = target as DialActivity

                val text = (activity.binding.dialPad.etDial as TextInputEditText).text

                // Move the cursor to the end of the entered text
                if (text != null) {
                    (activity.binding.dialPad.etDial as TextInputEditText).setSelection(text.length)
                }
    }
}
