package app.callbacks

import android.app.Activity

/**
 * Callback when an activity becomes available or stopped.
 */
open class ActivityAvailabilityListener : HeightUpdateListener {
    /**
     * Empty bodies let subclasses override only the callback they need.
     */
    override fun onActivityAvailable(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
