package app.calls2

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.HapticFeedbackConstants
import app.telecom.CallState
import calls.CallActionListener
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import viewutils.CollectionUtils

/** ActionDispatcher's call-screen branch: declining the ringing call. */
class DeclineCallHandler(private val target: CallActivity) : CallActionListener {
    /**
     * Haptic feedback comes first. The ringing call is rejected, both call buttons are then hidden
     * so they cannot be pressed again, and the UI update is posted to the main looper. With no
     * current call the call step is skipped but the buttons are still hidden. An exception skips
     * the remaining steps and is only printed.
     */
    override fun onDeclineClicked() {
        Log.e(target.logTag, "ON_TOUCH >>> DECLINE_CALL >>> ON_CLICK_VIEW")
        try {
            target.binding.root.let { root ->
                root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                CallState.currentCall?.reject(false, null)

                target.binding.mlPickUp.let { pickUp ->
                    CollectionUtils.hide(pickUp)
                }

                target.binding.mlHangUp.let { hangUp ->
                    CollectionUtils.hide(hangUp)
                }

                Handler(Looper.getMainLooper()).post(CallUiUpdater(0, target))
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }
}
