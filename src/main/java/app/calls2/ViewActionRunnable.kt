/*
 * Runs one small view action chosen by mode, and serves as a Runnable for animation start and end
 * actions and for View.post.
 */
package app.calls2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import extensions.hide
import extensions.show

class ViewActionRunnable(private val v: View,private val mode: Int) : Runnable {

    override fun run() {

        when (mode) {

            0, 1 -> {

                v.hide()
            }

            2, 3 -> {

                v.show()
            }

            4 -> {

                v.requestFocus()

                // Showing the keyboard is posted as mode 7, so it runs after the view has taken
                // focus.
                v.post(ViewActionRunnable(v, 7))
            }

            5 -> {

                // Modes 5 and 6 hide the view and reset its offset and alpha to their resting
                // values.
                v.visibility = View.GONE

                v.translationY = 0f

                v.alpha = 1f
            }

            6 -> {

                v.visibility = View.GONE

                v.translationX = 0f

                v.alpha = 1f
            }
            else-> {

                (v.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(v, 0)
            }
        }
    }
}
