/*
 * Drives the permission steps for calling. A tap on the root view goes to
 * OverlayPermissionClickListener, and onGrantClicked asks for CALL_PHONE and READ_PHONE_STATE
 * through an activity-result launcher whose answer PermissionResultHandler handles.
 * handleOverlayPermission opens the system overlay page for this package. appOps and
 * appOpsListener are state shared by handleOverlayPermission and onDestroy; the listener is set
 * only after appOps, so each null check on the listener also guards the lateinit appOps.
 */
package com.priroro.contact.phonedialer.presentation.features.splash

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.LottieRowBinding
import app.ui.permissions.AppOpsChangeListener
import app.ui.permissions.OverlayPermissionClickListener
import app.ui.permissions.PermissionResultHandler
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import lazy.LazyValue

/**
 * Asks for the phone permissions, then (from API 33 after the notification permission) the overlay
 * permission in system settings; the app-op watcher moves on to Home once it is allowed.
 */
class OverlayPermissionActivity : BaseActivity() {

    val binding: LottieRowBinding by LazyValue {
        val view = layoutInflater.inflate(LayoutIds.activity_overlay_permission, null, false)
        LottieRowBinding(view as RelativeLayout, view.findViewById<ImageView>(ViewIds.ivEnableImage),
            view.findViewById<LottieAnimationView>(ViewIds.setOverlayPermissions),
            view.findViewById<MaterialTextView>(ViewIds.tv_privacy))
    }

    lateinit var appOps: AppOpsManager
    private var appOpsListener: AppOpsChangeListener? = null
    val notificationPermissionRequestCode = 1002
    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultHandler(0, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.rootLayout.setOnClickListener(OverlayPermissionClickListener(this, 0))
    }

    fun onGrantClicked() {
        permissionLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE))
    }

    fun handleOverlayPermission() {
        // Drops any watcher from an earlier call so repeated taps don't leave several listeners on
        // the same app-op.
        appOpsListener?.let { appOps.stopWatchingMode(it) }
        appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val listener = AppOpsChangeListener(0, this)
        appOpsListener = listener
        appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, packageName, listener)
        // The package: URI opens the overlay setting of this app rather than the general list.
        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
    }

    override fun onDestroy() {
        appOpsListener?.let { appOps.stopWatchingMode(it) }
        appOpsListener = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1002 moves on to the overlay step; results for other codes reach only super.
        if (requestCode == notificationPermissionRequestCode) {
            handleOverlayPermission()
        }
    }

    companion object {
        /**
         * Lets Java callers use OverlayPermissionActivity.hasNotificationPermission without going
         * through Companion.
         */
        @JvmStatic
        fun hasNotificationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}
