/*
 * Handles taps on the two permission cards of PermissionFragment, and the action value chooses the
 * branch: 0 is the phone-call permission and any other value is the overlay permission. On the
 * first tap the phone branch launches the system request directly and records a flag, so later
 * taps go through fragment.requestCallPermissions instead. The overlay branch reads the
 * system-alert-window app op. When that op is allowed it restarts the flow in HomeActivity or
 * GetStartedActivity. Otherwise it registers an AppOpsChangeListener and opens the overlay
 * settings page. It writes the fragment's appOps and appOpsListener fields, and the fragment's
 * onDestroy later stops that watcher.
 */
package app.getstarted

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.ui.permissions.AppOpsChangeListener
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity

class PermissionClickListener(
    private val fragment: PermissionFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Phone call permission
                // Only CALL_PHONE is checked, so "Already Granted" shows even if READ_PHONE_STATE
                // is still denied.
                if (!PermissionFragment.hasCallPermission(fragment.requireContext())) {
                    // The flag defaults to false, so the first tap takes the else branch and every
                    // later tap goes to requestCallPermissions.
                    if (com.bumptech.glide.c_2.U(fragment.requireContext()).prefs.getBoolean(
                            "isOneTimeAskPhonePermission",
                            false
                        )
                    ) {
                        fragment.requestCallPermissions()
                    } else {
                        // The result goes to the PermissionResultHandler that the fragment
                        // registered with its launcher.
                        fragment.permissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE
                            )
                        )
                        // The flag is written after the launch and saved asynchronously by apply,
                        // so only the first tap skips the rationale and settings path.
                        com.bumptech.glide.c_2.U(fragment.requireContext()).prefs.edit()
                            .putBoolean("isOneTimeAskPhonePermission", true).apply()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Already Granted", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {  // Display Over permission
                if (!Settings.canDrawOverlays(fragment.requireContext())) {
                    // This assigns the fragment's lateinit appOps before any listener is stored,
                    // which lets onDestroy use appOps safely whenever appOpsListener is non-null.
                    fragment.appOps =
                        fragment.requireActivity().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // checkOpNoThrow returns a mode code instead of throwing, so any result other
                    // than MODE_ALLOWED falls through to the settings path.
                    val res = fragment.appOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        Process.myUid(),
                        fragment.requireContext().packageName
                    )
                    if (res == AppOpsManager.MODE_ALLOWED) {
                        // HomeActivity is opened only when both the call permission and the
                        // overlay check pass at this moment; otherwise GetStartedActivity is
                        // restarted with permissionVar set to OverlayGranted.
                        if (PermissionFragment.hasCallPermission(fragment.requireContext()) && Settings.canDrawOverlays(
                                fragment.requireContext()
                            )
                        ) {
                            val intent = Intent(
                                fragment.requireActivity(),
                                HomeActivity::class.java
                            )
                            // NEW_TASK together with CLEAR_TASK removes the existing task, so the
                            // started activity becomes the only one left in it.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            fragment.startActivity(intent)
                        } else {
                            val intent = Intent(
                                fragment.requireActivity(),
                                GetStartedActivity::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra("permissionVar", "OverlayGranted")
                            fragment.startActivity(intent)
                        }
                        // The current activity is finished after either start, so back navigation
                        // cannot return to the permission page.
                        fragment.requireActivity().finish()
                    } else {
                        // Any earlier watcher is stopped before it is replaced, so repeated taps
                        // leave at most one listener registered with AppOpsManager.
                        fragment.appOpsListener?.let { fragment.appOps.stopWatchingMode(it) }
                        val listener = AppOpsChangeListener(1, fragment)
                        fragment.appOpsListener = listener
                        fragment.appOps.startWatchingMode(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            fragment.requireContext().packageName,
                            listener
                        )
                        // The request code is the fragment's overlayRequestCode, which is 1001.
                        fragment.startActivityForResult(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:${fragment.requireActivity().packageName}")
                            ),
                            fragment.overlayRequestCode
                        )
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Already Granted", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
