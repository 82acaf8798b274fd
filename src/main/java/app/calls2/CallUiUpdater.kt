/*
 * Runs one of five call-screen UI updates, chosen by the action code given at construction, as a
 * Runnable against a CallActivity. Codes 0 to 3 change the motion layout state or show and hide
 * views in the activity's binding. Code 4 works on the call list in CallState, and any other code
 * marks which phone account the current call uses. Each run reads and writes the activity's views
 * directly, so it has to run on the thread that owns those views.
 */
package app.calls2

import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.telecom.Call
import android.util.Log
import com.bumptech.glide.c_2
import helpers.getStateCompat
import viewutils.CollectionUtils as CallHelper
import app.resource.DrawableRes
import app.resource.ViewIds
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/**
 * action picks the branch in run, and every value other than 0 to 4 falls to the phone-account
 * branch.
 */
class CallUiUpdater(private val action: Int, private val activity: CallActivity) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.apply {
                binding.motionLayout.apply {
                    transitionToState(ViewIds.startCall)
                }
            }






            1 -> activity.binding.apply {
                CallHelper.hide(contactList)
                CallHelper.show(bluetoothIcon)
                CallHelper.show(statusText)
                CallHelper.show(durationText)
            }   // show_other_ui



            2 -> activity.binding.apply {
                CallHelper.hide(optionsRow)
            }           // hide_keypad

            3 -> activity.binding.apply {
                CallHelper.hide(contactList)
                CallHelper.show(bluetoothIcon)
                CallHelper.show(statusText)
                CallHelper.show(durationText)
            }

            4 -> {
                activity.viewModel.callControls.hold()
                val calls = CallState.calls
                // After callControls is asked to hold, a held call is looked for only when
                // CallState lists more than one call. The first call found in STATE_HOLDING is
                // unheld, so with one active and one held call the held one comes back. With a
                // single call nothing is unheld.
                if (calls.size > 1) {
                    val heldCall = calls.firstOrNull { (it as Call).getStateCompat() == Call.STATE_HOLDING }
                    (heldCall as Call?)?.unhold()
                }
            }

            else -> {
                // Any exception, such as a failed cast of the loaded drawables, is caught and
                // printed, and any views already changed stay as they are.
                try {
                    val telecom = c_2.Z(activity)
                    val callCapablePhoneAccounts = telecom.callCapablePhoneAccounts
                    Log.e("TAG", "CHECK_CALLED_SIM_CARD 0>>> ACCOUNTS >>> $callCapablePhoneAccounts SIZE >>> ${callCapablePhoneAccounts.size}")
                    // With a single call-capable account the views are left untouched, so the
                    // badge appears only when there are several accounts.
                    if (callCapablePhoneAccounts.size>1){
                        callCapablePhoneAccounts.forEachIndexed { index, phoneAccountHandle ->
                            if (phoneAccountHandle== CallState.currentCall?.details?.accountHandle) {
                                // The badge number is one-based: if the account at index 1 matches
                                // the current call's account handle, the badge shows "2".
                                val subId = index + 1
                                activity.binding.timerText.text = subId.toString()
                                CallHelper.show(activity.binding.timerText)
                                CallHelper.show(activity.binding.videoIcon)
                                // Indexes past 1 fall back to the generic phone icon.
                                val icon = when (index) {
                                    0 -> DrawableRes.ic_phone_one_vector
                                    1 -> DrawableRes.ic_phone_two_vector
                                    else -> DrawableRes.ic_phone_vector
                                }
                               // A fresh copy of the accept-call drawable is loaded. Its
                               // accept_call_icon layer, nested inside the
                               // accept_call_background_holder layer, is swapped for the chosen
                               // icon before the drawable is shown in avatarImage.
                               val  acceptCallDrawable = activity.resources.getDrawable(
                                    DrawableRes.ic_call_accept,
                                    activity.theme
                                ) as RippleDrawable
                                val cardDrawable =
                                    acceptCallDrawable.findDrawableByLayerId(ViewIds.accept_call_background_holder) as LayerDrawable
                                cardDrawable.setDrawableByLayerId(
                                    ViewIds.accept_call_icon,
                                    activity.getDrawable(icon)
                                )
                                activity.binding.avatarImage.setImageDrawable(acceptCallDrawable)
                                Log.e("TAG", "CHECK_CALLED_SIM_CARD 1 >>> INDEX >>> $index")
                            }
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }



        }
    }
}
