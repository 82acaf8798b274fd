/*
 * Applies one of three UI updates chosen by mode. Mode 0 ends a transfer and highlights its icon.
 * Mode 1 shows or hides the answer controls and the caller list from the primary call state, and
 * closes the screen when no calls remain. Mode 2 writes the call status line. The secondary
 * constructor always selects the status-line mode.
 */
package app.calls2

import android.telecom.Call
import app.resource.StringIds
import app.telecom.CallState
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import viewutils.CollectionUtils as CallHelper

class UiUpdateTask(
    private val activity: CallActivity,
    private val binding: DialerCallBinding,
    private val mode: Int
) : Runnable {

    companion object {
        private const val MODE_TRANSFER: Int = 0
        private const val MODE_CALL_STATE: Int = 1
        private const val MODE_DURATION: Int = 2
    }

    constructor(binding: DialerCallBinding, activity: CallActivity)
            : this(activity, binding, UiUpdateTask.Companion.MODE_DURATION) {
    }

    override fun run() {
        when (mode) {
            UiUpdateTask.Companion.MODE_TRANSFER -> {
                activity.setTransferring(false)
                val transferIcon = binding.transferIcon
                transferIcon.isSelected = true
                activity.highlightView(transferIcon)
            }

            UiUpdateTask.Companion.MODE_CALL_STATE -> {
                // The pick-up and hang-up controls show only while the primary call rings; every
                // other state hides them.
                if (activity.getPrimaryCallState() == Call.STATE_RINGING) {
                    CallHelper.show(binding.mlPickUp)
                    CallHelper.show(binding.mlHangUp)
                } else {
                    CallHelper.hide(binding.mlPickUp)
                    CallHelper.hide(binding.mlHangUp)
                    // Once the primary call is active, the caller list shows with more than one caller, as CallerNameTask's kind 7 has it.
                    if (activity.getPrimaryCallState() == Call.STATE_ACTIVE) CallHelper.setVisible(binding.rvCallerList, activity.getCallerList().size > 1)
                    // The call has ended and no other call remains: the screen closes.
                    if (CallState.calls.isEmpty()) activity.finish()
                }
            }

            else -> {
                // Any mode other than 0 or 1 lands here. While on hold, the on-hold string
                // replaces the active call status.
                val status: String = if (!activity.isOnHold()) {
                    activity.getActiveCallStatus()
                } else {
                    activity.getString(StringIds.on_hold)
                }
                binding.durationText.text = status
            }
        }
    }
}
