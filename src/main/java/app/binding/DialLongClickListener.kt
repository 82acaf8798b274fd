/*
 * Long-press handler whose action argCount picks. With 0 it enters '+' through activity.dialKey
 * with the pressed view; with any other value it empties the dial field. Both cases consume the
 * event by returning true.
 */
package app.binding

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import com.google.android.material.textfield.TextInputEditText

class DialLongClickListener(
    val activity: DialActivity,
    val argCount: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return when (argCount) {
            0 -> {
                activity.dialKey('+', view)
                true
            }

            else -> {
                val etDial = activity.binding.dialPad.etDial
                val textInputEditText = etDial as TextInputEditText
                textInputEditText.setText("")
                true
            }
        }
    }
}
