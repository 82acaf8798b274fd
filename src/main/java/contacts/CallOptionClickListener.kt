package contacts

import action.ActionListener
import call.launchCallToNumber
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import option.CallLogAction

class CallOptionClickListener(private val activity: CallHistoryActivity) : ActionListener {
    override fun onCallOption(phoneNumber: String, callOption: CallLogAction) {
        // Only DIAL_NUMBER acts. Every other option is ignored.
        when (callOption) {
            CallLogAction.DIAL_NUMBER -> {
                activity.launchCallToNumber(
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
