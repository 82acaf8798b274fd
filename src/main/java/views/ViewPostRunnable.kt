package views

import android.view.View

/** Posted to enable or disable a view of the call screen. */
class ViewPostRunnable(private val view: View, private val enabled: Boolean) : Runnable {
    override fun run() {
        view.isEnabled = enabled
    }
}
