package app.callbacks

import android.app.Activity

/**
 * Told when an activity becomes available or is stopped.
 */
interface HeightUpdateListener {
    fun onActivityAvailable(activity: Activity)

    fun onActivityStopped(activity: Activity)
}
