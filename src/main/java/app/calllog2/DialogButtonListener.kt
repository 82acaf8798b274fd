/*
 * Forwards a dialog click to its callback, false for action 0 and true for any other value, then
 * dismisses the dialog in both cases.
 */
package app.calllog2

import android.view.View

class DialogButtonListener(
        private val owner: ButtonDialogFragment,
        private val actionType: Int
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (actionType) {
                0 -> {
                    owner.onButtonClick?.invoke(false)
                    owner.dismiss()
                }
                else -> {
                    owner.onButtonClick?.invoke(true)
                    owner.dismiss()
                }
            }
        }
    }
