/*
 * Tests of the permission page that GetStartedActivity shows. Setup marks the privacy notice as
 * accepted and overlay drawing as not allowed before launching. It then expects exactly one
 * PermissionFragment. The phone card must slide out once its permissions are granted. After an
 * earlier request, a click instead opens a dialog that leads to the app details settings. An
 * overlay grant made in settings must lead on to HomeActivity.
 */
package app.getstarted

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionCardsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: GetStartedActivity
    private lateinit var fragment: PermissionFragment

    @Before
    fun openPermissionPage() {
        // Written before the activity is built, so the activity sees the accepted flag from its
        // first start.
        PreferenceStore(app).prefs.edit().putBoolean("is_privacy_accept", true).apply()
        // Keeps the overlay permission ungranted, so its card is part of the page.
        ShadowSettings.setCanDrawOverlays(false)
        activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        // Runs posted work so the fragment is attached before single() looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
    }

    @Test
    fun phoneCardAsksThenSlidesOutWhenGranted() {
        fragment.binding!!.btnPhoneCallPermission.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The grant goes into the shadow first, so later permission checks agree with the result
        // delivered next.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // One second of looper time lets the slide-out finish before the card is expected to be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, fragment.binding!!.llPhoneCallLay.visibility)
    }

    @Test
    fun phoneCardAfterDenialOffersTheSettingsPage() {
        // Marks the phone permission as already asked once, so the click is expected to show a
        // dialog instead of a new request.
        PreferenceStore(app).prefs.edit().putBoolean("isOneTimeAskPhonePermission", true).apply()
        fragment.binding!!.btnPhoneCallPermission.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun overlayAllowedInSettingsGoesHome() {
        // Both phone permissions are granted, so the overlay is the only missing one.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        fragment.binding!!.btnDisplayOver.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Both the Settings shadow and the app op are switched to allowed. The move to
        // HomeActivity is expected only after the looper runs its posted work.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
