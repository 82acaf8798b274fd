/*
 * Runs an app-op change callback for the overlay permission, with the kind choosing how the three
 * untyped fields are cast, and the two kinds expect them in different orders. For either kind, a
 * change for this app's own package stops the listener watching, logs an analytics event and
 * starts a new cleared task. Kind 14 always opens HomeActivity. Kind 16 opens it only when both
 * the call permission and drawing over other apps are granted, and otherwise opens
 * GetStartedActivity. Any other kind does nothing.
 */
package app.database.nobackup

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.content.Intent
import android.provider.Settings
import app.getstarted.PermissionFragment
import app.ui.permissions.AppOpsChangeListener
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The overlay-permission app-op callbacks, moved out of the merged TaskRunnable2 (its kinds 14 and
 * 16): kind 14 for OverlayPermissionActivity, 16 for PermissionFragment.
 */
class OverlayOpTask(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                // OverlayPermissionActivity appOps-changed callback
                val changedPackage = primary as String
                // Kind 14 expects package, activity and then listener; a caller passing kind 16's
                // order (fragment first) fails with a ClassCastException here.
                val activity       = secondary as OverlayPermissionActivity
                val listener       = tertiary as AppOpsChangeListener
                // Changes for other packages are ignored here and only printed below.
                if (changedPackage == activity.applicationContext.packageName) {
                    val appOps = activity.appOps
                    // Watching stops before navigating, so a later mode change does not start
                    // HomeActivity again.
                    appOps.stopWatchingMode(listener)
                    val bundle = android.os.Bundle()
                    FirebaseAnalytics
                        .getInstance(activity.applicationContext)
                        .logEvent("pc_permission_screen_overlay_accepted", bundle)
                    activity.startActivity(
                        Intent(activity, HomeActivity::class.java).apply {
                            // Clearing the task makes HomeActivity the only entry, so back does
                            // not return to this screen.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                        }
                    )
                    activity.finish()
                }
                // Printed for every change, whether or not the package matched.
                println(changedPackage)
            }
            16 -> {
                // PermissionFragment appOps-changed callback
                val fragment = primary as PermissionFragment
                val changedPkg     = secondary as String
                val listener = tertiary as AppOpsChangeListener
                // A detached fragment or one without a context does nothing, and the listener
                // stays registered.
                if (!fragment.isAdded() || fragment.getContext() == null) return
                // Any exception while checking or navigating is caught and printed; if it happens
                // after stopWatchingMode, the listener stays unregistered.
                try {
                    if (changedPkg == fragment.getContext()?.packageName) {
                        val appOps = fragment.appOps
                        appOps.stopWatchingMode(listener)
                        val bundle = android.os.Bundle()
                        // The !! reads rely on the null-context check at the top of this branch.
                        val ctx = fragment.getContext()!!
                        FirebaseAnalytics.getInstance(ctx)
                            .logEvent("pc_permission_screen_overlay_accepted", bundle)


                        // HomeActivity is chosen only when both permissions hold; otherwise
                        // GetStartedActivity opens with permissionVar set to "OverlayGranted".
                        val intent =
                            if (PermissionFragment.hasCallPermission(fragment.getContext()!!) && Settings.canDrawOverlays(fragment.getContext()!!)) {
                                Intent(
                                    fragment.getActivity(),
                                    HomeActivity::class.java
                                )
                            } else {
                                Intent(
                                    fragment.getActivity(),
                                    GetStartedActivity::class.java
                                ).apply {
                                    putExtra("permissionVar", "OverlayGranted")
                                }
                            }
                        // Unlike kind 14, FLAG_ACTIVITY_NO_ANIMATION is not set, so this start
                        // uses the default transition.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        fragment.startActivity(intent)
                        // The safe call skips finishing when the fragment has no activity.
                        fragment.getActivity()?.finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
