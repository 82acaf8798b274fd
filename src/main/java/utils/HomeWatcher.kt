/*
 * HomeWatcher holds the listener and the close-system-dialogs filter. HomeWatcherReceiver maps the
 * broadcast's reason extra to a listener call and reads the listener on every broadcast, so a
 * cleared or replaced listener takes effect at once.
 */
package utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

interface OnHomePressedListener {
    fun onHomePressed()
    fun onHomeLongPressed()
    fun onRecentAppsPressed()
}

/** Watches the Home and Recents keys through the system's close-system-dialogs broadcast. */
class HomeWatcher(val context: Context) {
    var listener: OnHomePressedListener? = null
    var receiver: HomeWatcherReceiver? = null
    val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
}

class HomeWatcherReceiver(private val watcher: HomeWatcher) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val listener = watcher.listener ?: return
        // A reason that is unknown or missing calls nothing.
        when (intent.getStringExtra("reason")) {
            "homekey" -> listener.onHomePressed()
            "recentapps" -> listener.onRecentAppsPressed()
            "assist", "longpress" -> listener.onHomeLongPressed()
        }
    }
}
