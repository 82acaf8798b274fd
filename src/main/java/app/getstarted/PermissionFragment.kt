/*
 * Shows the permission page of the get-started flow. onCreateView inflates the layout, verifies
 * six views and wraps five of them in OverlayBinding. onViewCreated attaches a
 * PermissionClickListener to each card. Each onResume re-checks both permissions, which covers
 * returning from Settings. When both are granted it notifies GetStartedActivity, and it slides
 * away every row whose permission is already granted. The click listener reads and writes appOps,
 * appOpsListener, permissionLauncher and overlayRequestCode, and onDestroy stops any app-op
 * watcher that is still registered.
 */
package app.getstarted

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.calls2.SettingsPageClickListener
import app.overlay.OverlayBinding
import app.ui.permissions.AppOpsChangeListener
import app.ui.permissions.PermissionResultHandler
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics

class PermissionFragment : Fragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView; onViewCreated and
     * onResume dereference it with !!.
     */
    var binding: OverlayBinding? = null

    /**
     * Only the click listener's overlay path assigns this field, and this class reads it only when
     * appOpsListener is non-null.
     */
    lateinit var appOps: AppOpsManager
    /**
     * At most one watcher is held here; it is replaced on each overlay tap and cleared in
     * onDestroy.
     */
    var appOpsListener: AppOpsChangeListener? = null
    val overlayRequestCode = 1001

    /**
     * This launcher is registered in a property initializer, which runs while the fragment is
     * constructed; the Activity Result API requires registration before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultHandler(1, this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_get_started_permission, container, false)
        val rootView = view
        // Each lookup below throws a NullPointerException that names the resource if the view is
        // absent from the layout.
        val btnDisplayOver = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btnDisplayOver)
        if (btnDisplayOver == null) {
            val resName = view.resources.getResourceName(R.id.btnDisplayOver)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val btnPhoneCallPermission = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btnPhoneCallPermission)
        if (btnPhoneCallPermission == null) {
            val resName = view.resources.getResourceName(R.id.btnPhoneCallPermission)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val llDisplayOverLay = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDisplayOverLay)
        if (llDisplayOverLay == null) {
            val resName = view.resources.getResourceName(R.id.llDisplayOverLay)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val llPhoneCallLay = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llPhoneCallLay)
        if (llPhoneCallLay == null) {
            val resName = view.resources.getResourceName(R.id.llPhoneCallLay)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The two status TextViews are checked for presence only and are not passed into the
        // binding.
        val tvDisplayOverStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvDisplayOverStatus)
        if (tvDisplayOverStatus == null) {
            val resName = view.resources.getResourceName(R.id.tvDisplayOverStatus)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val tvPhonePermissionStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvPhonePermissionStatus)
        if (tvPhonePermissionStatus == null) {
            val resName = view.resources.getResourceName(R.id.tvPhonePermissionStatus)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The root must be a RelativeLayout or this cast throws ClassCastException.
        binding = OverlayBinding(rootView as RelativeLayout, btnDisplayOver, btnPhoneCallPermission, llDisplayOverLay, llPhoneCallLay)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view hierarchy is gone.
        binding = null
    }

    override fun onDestroy() {
        // Stopping the watch here keeps AppOpsManager from calling back into a destroyed fragment.
        appOpsListener?.let { appOps.stopWatchingMode(it) }
        appOpsListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The as? cast makes this a no-op when the fragment is hosted by any activity other than
        // GetStartedActivity.
        if (hasCallPermission(requireContext()) && Settings.canDrawOverlays(requireContext())) {
            (activity as? GetStartedActivity)?.onAllPermissionsGranted()
        }
        if (hasCallPermission(requireContext())) {
            // logPhoneCallPermission is called only after the permission check passes, so from
            // here it logs the accepted event, and it does so on every resume.
            binding!!.llPhoneCallLay.slideOutView()
            logPhoneCallPermission(requireContext())
        }
        if (Settings.canDrawOverlays(requireContext())) {
            // The 300 ms delay runs after the view might be destroyed, so the callback uses
            // binding?. to skip the slide when the binding is already null.
            binding!!.llDisplayOverLay.postDelayed({
                binding?.llDisplayOverLay?.slideOutView()
            }, 300)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = arguments?.getString("arg_text")
        Log.e("tttttttt", text ?: "No Data")
        // Action 0 selects the phone-call branch, and 1 falls into the listener's overlay branch.
        binding!!.btnPhoneCallPermission.setOnClickListener(PermissionClickListener(this, 0))
        binding!!.btnDisplayOver.setOnClickListener(PermissionClickListener(this, 1))
    }

    companion object {
        /**
         * Only CALL_PHONE decides which event is logged; a null context throws at the !! operator.
         */
        fun logPhoneCallPermission(context: Context?) {
            val isGranted = ContextCompat.checkSelfPermission(context!!,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                val params = Bundle()
                FirebaseAnalytics.getInstance(context)
                    .logEvent("pc_permission_screen_phone_call_accepted", params)
            } else {
                val params = Bundle()
                FirebaseAnalytics.getInstance(context)
                    .logEvent("pc_permission_screen_phone_call_decline", params)
            }
        }

        @JvmStatic
        fun hasCallPermission(context: Context?): Boolean {
            return ContextCompat.checkSelfPermission(context!!,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * The view moves right by its own width while it fades out. For example, a 400 px wide
         * view ends at translationX 400 with alpha 0. At the end it is set to GONE, so the layout
         * closes the gap it leaves. An unmeasured view has width 0 and only fades.
         */
        fun View.slideOutView() {
            // Animate the view
            animate()
                .translationX(width.toFloat()) // Slide right side off-screen
                .alpha(0f) // Fade out as well
                .setDuration(500) // Animation duration in ms
                .withEndAction {
                    //Hide the view after the animation ends
                    visibility = View.GONE
                }
        }
    }

    fun requestCallPermissions() {
        // shouldShowRequestPermissionRationale is true after an earlier denial that the system
        // will still re-ask. In that case the request is launched again; otherwise the user is
        // sent toward Settings.
        if (shouldShowRequestPermissionRationale(
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        } else {
            // The dialog has only a positive button, so dismissing it leaves both permissions
            // unchanged.
            val builder = AlertDialog.Builder(
                requireContext()
            )
            builder.setTitle("Permission Required")
                .setMessage("This permission is required. Please enable it from Settings to continue.")
                .setPositiveButton("Open Settings", SettingsPageClickListener(5, this))
                .show()
        }
    }
}
