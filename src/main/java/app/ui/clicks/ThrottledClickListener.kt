/*
 * Runs a click action at most once per 1000 ms of elapsed realtime, dropping clicks that come
 * sooner after the last accepted one.
 */
package app.ui.clicks

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(onClickAction: (View) -> Unit) : View.OnClickListener {

    var lastClickTime: Long = 0
    val debounceIntervalMillis: Int = 1000
    val onClickAction: (View) -> Unit = onClickAction

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceIntervalMillis) {
            return // Ignore the click if it's within the debounce window
        }

        // Only accepted clicks move the window, e.g. accepted at 5000 ms, dropped at 5600,
        // accepted again at 6000.
        lastClickTime = SystemClock.elapsedRealtime()
        onClickAction.invoke(v)
    }

}
