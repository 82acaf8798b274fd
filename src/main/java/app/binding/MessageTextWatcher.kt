package app.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.calls.ui.MessagesFragment

/**
 * The quick-message box's watcher, moved out of SearchTextWatcher (its else branch); target is
 * the MessagesFragment.
 */
class MessageTextWatcher(val kind: Int, val target: Any) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            else -> {
                val clearIcon = (target as MessagesFragment).binding.sendMessage as ImageView
                // Spaces alone still show the clear icon. Null or empty text hides it.
                clearIcon.setVisibility(if (editable == null || editable.length == 0) View.GONE else View.VISIBLE)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
