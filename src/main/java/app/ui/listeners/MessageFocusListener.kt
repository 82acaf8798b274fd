/*
 * Reacts when the quick-message box gains focus while a preset option is selected. It unchecks
 * that option, hides the option's send icon and drops the selection. The box's own send button
 * then shows only if text is typed. Losing focus, or gaining it with no selection, changes
 * nothing.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.calls.ui.MessagesFragment
import com.priroro.contact.phonedialer.R

/**
 * The quick-message box's focus change, moved out of the merged OnFocusChangeDispatcher (its else
 * branch); target is the MessagesFragment.
 */
class MessageFocusListener(
    val kind: Int,
    val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        when (kind) {
            else -> {
                val fragment = target as MessagesFragment
                if (hasFocus) {
                    fragment.selectedOption?.let {
                        (it.checkIcon as ImageView).setImageResource(R.drawable.ic_unchecked_24)
                        (it.sendIcon as ImageView).visibility = View.GONE
                        // isNullOrEmpty covers both a null Editable and a blank box.
                        val isTextEmpty = (fragment.binding.messageText as EditText).text.isNullOrEmpty()
                        (fragment.binding.sendMessage as ImageView).visibility =
                            if (isTextEmpty) View.GONE else View.VISIBLE
                        // Once cleared, later focus gains do nothing until another option is
                        // selected.
                        fragment.selectedOption = null
                    }
                }
            }
        }
    }
}
