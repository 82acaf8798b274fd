/*
 * Walks OverlayPermissionActivity through its grant flow: a tap on the root asks for CALL_PHONE,
 * then for POST_NOTIFICATIONS, then opens the overlay settings page. Once the overlay app-op
 * becomes allowed, the activity starts HomeActivity. The test answers each runtime request by
 * hand, then flips the app-op from a background thread and idles the main looper so that the
 * watcher's callback reaches the activity before the final check.
 */
package com.priroro.contact.phonedialer.presentation.features.splash

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.app.AppOpsManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlayPermissionActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun grantAsksPhoneThenNotificationThenOverlayAndGoesHome() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // The overlay app-op starts as errored, so the flow has to ask for it instead of going
        // straight home.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(OverlayPermissionActivity::class.java).setup().get()
        activity.binding.rootLayout.performClick()
        for (expected in listOf(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.POST_NOTIFICATIONS)) {
            // Each loop pass expects the next permission in order, and granting it through
            // onRequestPermissionsResult triggers the next request.
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(expected, request.requestedPermissions[0])
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // After both grants, the overlay settings page is the next activity started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // App-op changes reach the watcher off the main thread, as from the system.
        Thread { shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED) }
            .apply { start(); join() }
        // Runs whatever the watcher posted to the main thread, which includes starting
        // HomeActivity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
