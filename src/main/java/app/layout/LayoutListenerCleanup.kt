/*
 * Removes the AdSlot's global layout listener once the target activity is destroyed. On that event
 * the callback unregisters itself, detaches the referenced listener from the content root's tree
 * observer, and clears both references. Other lifecycle events do nothing.
 */
package app.layout

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdSlot

/**
 * Activity lifecycle callback that removes the layout listener when the
 * target activity is destroyed.
 */
class LayoutListenerCleanup(
    val listenerRefs: AdSlot,
    val targetActivity: Activity
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        // The destruction of other activities is ignored; the check compares identity, not equals.
        if (activity !== targetActivity) return
        targetActivity.application.unregisterActivityLifecycleCallbacks(this)

        val refs = listenerRefs
        val activityRef = refs.activityRef.get()
        val listenerRef = refs.listenerRef.get()

        // If either referent is already gone, removal is skipped, but both references are still
        // cleared.
        if (activityRef != null && listenerRef != null) {
            val rootView = ActivityContentUtil.getContentRoot2(activityRef)
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef)
        }

        refs.activityRef.clear()
        refs.listenerRef.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}
