package app.ads

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Weak references to an activity and the layout listener registered on its content root, cleared
 * by LayoutListenerCleanup when the activity is destroyed.
 */
class AdSlot(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener) {
    val activityRef = WeakReference(activity)
    val listenerRef = WeakReference(listener)
}
