package app.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.calls.ui.MessagesFragment

/** The after-call messages field's watcher, moved out of SearchTextWatcher (its kind 2). */
class ClearIconWatcher(val target: Any) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
                val clearIcon = (target as MessagesFragment).binding.imgClear as ImageView
                // Spaces alone still show the clear icon. Null or empty text hides it.
                clearIcon.setVisibility(if (editable == null || editable.length == 0) View.GONE else View.VISIBLE)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
