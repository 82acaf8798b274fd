/*
 * Handles a call option chosen for a number on the history screen; only DIAL_NUMBER acts, placing
 * a call through CallHelper with the activity's permission manager, and every other option is
 * ignored.
 */
package contacts

import listener.CallOptionListener
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import model.CallOption
import helpers.CallHelper

class CallOptionClickListener(private val activity: CallHistoryActivity) : CallOptionListener {
    override fun onCallOptionSelected(phoneNumber: String, callOption: CallOption) {
        when (callOption) {
            CallOption.DIAL_NUMBER -> {
                CallHelper.makeCall(
                    activity,
                    phoneNumber,
                    null,
                    activity.permissionManager,
                    com.bumptech.glide.c_2.Z(activity)
                )
            }
            else -> {}
        }
    }
}
