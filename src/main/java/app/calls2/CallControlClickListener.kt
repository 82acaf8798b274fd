/*
 * Handles taps on the in-call control buttons, with one listener per button whose actionId picks
 * the branch that onClick runs. Each branch reads and writes state shared on the CallActivity,
 * such as the Bluetooth and speaker flags, microphone and hold state, the permission request count
 * and the dialpad items. The results go to the telecom InCallService or to CallManager. The
 * Bluetooth branch follows a permission escalation whose counter PermissionResultCallback
 * advances: a count of 0 or 1 launches the system request, 2 shows a settings dialog, and higher
 * counts do nothing.
 */
package app.calls2

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.provider.Settings
import android.telecom.CallAudioState
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.children
import androidx.core.view.isVisible
import app.telecom.CallManager
import app.telecom.CallState
import app.ui.binding2.DialerCallBinding
import app.util.isMarshmallowOrLater
import viewutils.CollectionUtils.setVisible
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * actionId 0 is Bluetooth, 1 microphone, 2 speaker, 3 dialpad and 4 hold; any other value opens
 * the home screen.
 */
class CallControlClickListener(private val binding: DialerCallBinding, private val activity: CallActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * Takes activity and binding in swapped order and delegates straight to the primary
     * constructor.
     */
    constructor(activity: CallActivity, binding: DialerCallBinding, actionId: Int) : this(binding, activity, actionId)

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                if (!isMarshmallowOrLater() || activity.hasAllPermissions()) {
                    val bluetoothOn = activity.bluetoothAvailable
                    val bluetoothView = binding.imgBT

                    if (bluetoothOn) {
                        activity.animateClick(bluetoothView)
                    } else {
                        // When Bluetooth is unavailable, the system Bluetooth settings open
                        // through settingsLauncher. The routing below still runs, and because
                        // bluetoothAvailable is false it falls back to the speaker or the
                        // earpiece.
                        val bluetoothSettings = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        activity.settingsLauncher.launch(bluetoothSettings)
                    }

                    activity.bluetoothSelected = bluetoothView.isSelected

                    // Routes to Bluetooth only when it is both selected and available, otherwise
                    // to the speaker when speakerOn is set, otherwise to the earpiece. For
                    // example, bluetoothSelected true, bluetoothAvailable false and speakerOn
                    // false routes to the earpiece. Each call is skipped while
                    // CallState.inCallService is null.
                    if (activity.bluetoothSelected && activity.bluetoothAvailable) {
                        CallState.inCallService?.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
                    } else {
                        if (activity.speakerOn) {
                            CallState.inCallService?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
                        } else {
                            CallState.inCallService?.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
                        }
                    }
                } else {
                    if (isMarshmallowOrLater()) {
                        if (!activity.hasAllPermissions()) {
                            // Ask directly at first; after repeated denial point the user to the settings
                            if (activity.permissionRequestCount <= 1) {
                                if (isMarshmallowOrLater()) {
                                    activity.permissionLauncher.launch(activity.requiredPermissions.toTypedArray())
                                }
                            } else if (activity.permissionRequestCount == 2) {
                                // Example: the first tap with count 0 launches the request. A
                                // denial with a rationale raises the count to 1, and the next tap
                                // asks again. A later denial without a rationale sets it to 2, so
                                // the next tap reaches this dialog.
                                val builder = MaterialAlertDialogBuilder(activity, R.style.RoundedCornersDialog)

                                builder.setTitle(R.string.permissions_required)
                                // Back presses and outside taps cannot dismiss the dialog, which
                                // leaves the settings button as the way out.
                                builder.setCancelable(false)
                                builder.setMessage(R.string.you_need_to_give_some_required_permissions_to_run_this_app_smoothly)
                                builder.setPositiveButton(R.string.settings, AppSettingsClickListener(activity))

                                // The dialog is built once and cached on the activity, and it is
                                // shown only when it is not already showing, so repeated taps do
                                // not stack dialogs.
                                if (activity.permissionDialog == null) {
                                    activity.permissionDialog = builder.create()
                                }

                                val dialog = activity.permissionDialog

                                if (dialog?.isShowing != true) {
                                    activity.permissionDialog?.show()
                                }
                            }
                        } else {
                            activity.permissionRequestCount = 2
                        }
                    }
                }
            }

            1 -> {
                val microphoneIcon = binding.callToggleMicrophone

                activity.animateClick(microphoneIcon)

                // microphoneOn is flipped first, and every later step uses the new value, so the
                // highlight color marks the muted state.
                activity.microphoneOn = !(activity.microphoneOn)

                activity.binding.callToggleMicrophone.imageTintList = ColorStateList.valueOf(

                    if (!activity.microphoneOn) {
                        Color.parseColor("#19C249")
                    } else {
                        Color.parseColor("#ffffff")
                    }
                )

                activity.binding.captionSix.setTextColor(
                    ColorStateList.valueOf(
                        if (!activity.microphoneOn) {
                            Color.parseColor("#19C249")
                        } else {
                            Color.parseColor("#ffffff")
                        }
                    )
                )

                // Mute goes both to AudioManager and, when present, to the InCallService, each
                // with the inverse of microphoneOn; for example, turning the microphone off mutes
                // with true.
                activity.audioManager.setMicrophoneMute(!(activity.microphoneOn))
                CallState.inCallService?.setMuted(!(activity.microphoneOn))
            }

            2 -> {
                val speakerIcon = binding.callToggleSpeaker

                activity.animateClick(speakerIcon)

                // The toggle is handed to CallActivity.setSpeaker with the inverted speakerOn
                // flag.
                activity.setSpeaker(!(activity.speakerOn))
            }

            3 -> {
                val dialpadIcon = binding.callDialpad

                activity.animateClick(dialpadIcon)

                val dialpadButton = binding.dialPadBinding.root
                val dialpadSelected = dialpadIcon.isSelected

                // The dialpad view is enabled only while the dialpad icon reads as selected after
                // animateClick.
                dialpadButton.isEnabled = dialpadSelected

                val dialpadWrapper = activity.binding.dialpadWrapper

                // A visible dialpad is closed by hideDialpad. Otherwise the dialpad starts shifted
                // by dialpadTranslation and fully transparent, becomes visible when the animation
                // starts, and slides into place over 200 ms.
                if (dialpadWrapper.isVisible) {
                    activity.hideDialpad()
                } else {
                    dialpadWrapper.translationY = activity.dialpadTranslation
                    dialpadWrapper.alpha = 0f

                    dialpadWrapper
                            .animate()
                            .withStartAction(ViewActionRunnable(dialpadWrapper, 2))
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(200)
                            .alpha(1f)
                            .translationY(0f)
                            .start()

                    // dialpadItems is cleared before it is refilled, so repeated openings keep one
                    // entry per view. Each entry is a currently visible child of ll1 paired with
                    // its visibility at this moment.
                    activity.dialpadItems.clear()
                    activity.dialpadItems.addAll(

                            activity
                                    .binding
                                    .ll1
                                    .children
                                    .filter { it.isVisible }
                                    .map { it to it.visibility }
                    )

                    // Shrink the call controls away while the dialpad is shown
                    activity.dialpadItems.forEach {

                        val view = it.first as View

                        // Each control is scaled to zero on one axis and faded over 250 ms;
                        // ViewPropertyAnimator starts these animations by itself, so no start()
                        // call is needed.
                        view
                                .animate()
                                .scaleX(0f)
                                .alpha(0f)
                                .withEndAction(ViewActionRunnable(view, 2))
                                .setDuration(250)

                        view
                                .animate()
                                .scaleY(0f)
                                .alpha(0f)
                                .withEndAction(ViewActionRunnable(view, 3))
                                .setDuration(250)

                    }
                }
            }

            4 -> {
                // The hold button reacts only while its row is fully opaque, so a faded row
                // ignores taps.
                if (binding.keyRowFive.alpha == 1f) {
                    val holdIcon = binding.callToggleHold

                    activity.animateClick(holdIcon)

                    // togglePrimaryHold returns the new hold state, which then drives the flag,
                    // the icon tint, the caption text and color, the accessibility description and
                    // the hold status label.
                    val isOnHold = CallManager.togglePrimaryHold()

                    activity.onHold = isOnHold

                    activity.binding.callToggleHold.imageTintList = ColorStateList.valueOf(

                            if (isOnHold) {
                                Color.parseColor("#19C249")
                            } else {
                                Color.parseColor("#ffffff")
                            }
                    )

                    activity.binding.captionFour.text =
                            if (isOnHold) {
                                activity.getString(R.string.resume_call)
                            } else {
                                activity.getString(R.string.hold_call)
                            }

                    activity.binding.captionFour.setTextColor(
                            if (isOnHold) {
                                Color.parseColor("#19C249")
                            } else {
                                Color.parseColor("#ffffff")
                            }
                    )

                    activity.binding.callToggleHold.contentDescription =
                            if (isOnHold) {
                                activity.getString(R.string.resume_call)
                            } else {
                                activity.getString(R.string.hold_call)
                            }

                    setVisible(activity.binding.holdStatusLabel, isOnHold)
                }
            }

            else -> {
                // Taps count only while keyRowFour is fully opaque. FLAG_ACTIVITY_NO_HISTORY keeps
                // HomeActivity out of the back stack once the user leaves it.
                if (binding.keyRowFour.alpha == 1f) {
                    val homeIntent = Intent(activity.applicationContext, HomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }

                    activity.startActivity(homeIntent)
                }
            }
        }
    }
}
