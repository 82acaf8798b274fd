/*
 * Receives activity results for two permission flows chosen by type. Type 0 serves
 * OverlayPermissionActivity: on Android 13 and later it requests POST_NOTIFICATIONS unless the
 * permission is already held, and otherwise moves on to overlay handling, which older versions
 * reach directly. Other types read a permission map for a PermissionFragment and either complete
 * the phone-call step or request the permissions again.
 */
package app.ui.permissions

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.getstarted.PermissionFragment
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity

class PermissionResultHandler<O>(
    private val type: Int,
    private val owner: Any
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (type) {
            0 -> {
                // The result value is not used here; notification permission is read again from
                // the application context.
                val activity = owner as OverlayPermissionActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (OverlayPermissionActivity.hasNotificationPermission(activity.applicationContext)) {
                        activity.handleOverlayPermission()
                    } else {
                        // The answer arrives through the activity's onRequestPermissionsResult
                        // under notificationPermissionRequestCode, not through this handler.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            activity.notificationPermissionRequestCode
                        )
                    }
                } else {
                    activity.handleOverlayPermission()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                val fragment = owner as PermissionFragment
                // A missing key counts as denied, so a map holding only CALL_PHONE=true still goes
                // to requestCallPermissions.
                val callPermissionGranted =
                    permissions[Manifest.permission.CALL_PHONE] ?: false
                val phoneStatePermissionGranted =
                    permissions[Manifest.permission.READ_PHONE_STATE] ?: false

                if (callPermissionGranted && phoneStatePermissionGranted) {
                    // Only a GetStartedActivity host is notified; the slide-out and the logging
                    // run whatever the host is.
                    fragment.activity?.let { activity ->
                        if (activity is GetStartedActivity) {
                            activity.onCallPermissionsGranted()
                        }
                    }
                    val layoutMain = fragment.binding!!.llPhoneCallLay
                    with(PermissionFragment) { layoutMain.slideOutView() }
                    PermissionFragment.logPhoneCallPermission(fragment.requireContext())
                } else {
                    fragment.requestCallPermissions()
                }
            }
        }
    }
}
