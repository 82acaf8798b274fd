/*
 * Routes focus changes by the integer kind to a target of the matching type: kind 1 records a
 * contact item's focus and hides it on blur, kind 0 shows the search icon as the holder decides,
 * and kind 2 hides the keyboard; other kinds do nothing.
 */
package app.ui.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.services.ContextServices

/**
 * Works the same kind/target way as OnClickDispatcher.
 */
class OnFocusChangeDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        when (kind) {
            1 -> {
                val item = target as ContactItemHolder
                item.isFocused = hasFocus
                item.refreshState()
                if (!hasFocus) {
                    item.setShowing(false)
                    item.flag = false
                }
            }
            0 -> {
                val holder = target as SearchInputHolder
                holder.setIconVisible(holder.shouldShowIcon())
            }

            2 -> {
                val inputs = target as Array<EditText>
                inputs.forEach {
                    // Leaves the keyboard up while any field in the group still has focus; this
                    // return exits onFocusChange.
                    if (it.hasFocus()) return
                }

                val im = ContextServices.getSystemService(view.context, InputMethodManager::class.java)
                im?.hideSoftInputFromWindow(view.windowToken, 0)
            }

        }
    }
}
