/*
 * Turns a tapped search row into a call. A call-log row dials its number at once, while a contact
 * row either dials directly or first loads its numbers so the user can pick one. The activity
 * given must be a DialActivity, because handleAction casts it.
 */
package app.calls2

import android.app.Activity
import android.telecom.TelecomManager
import androidx.lifecycle.lifecycleScope
import app.calllog.SearchResultCallLog
import app.calllog.SearchResultContact
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import helpers.CallHelper.makeCall as placeCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The search list's listener: TaggedDelegate's handleAction (the search-row call) in a class of its own. */
class ActionDelegate(val activity: Activity) {

    /**
     * Events of any other type are ignored.
     */
    fun handleAction(event: Any) {
        val activity = activity as DialActivity
        if (event is SearchResultCallLog) {
            val permissionManager = activity.permissionManager
            val manager: TelecomManager = com.bumptech.glide.c_2.Z(activity)
            placeCall(activity, event.number, null, permissionManager, manager)
        } else if (event is SearchResultContact) {
            val numbers = event.numberList
            // An empty number list also takes the lookup path, so only exactly one number dials
            // directly.
            if (numbers.size == 1) {
                val number = numbers.first()
                placeCall(activity, number, null, activity.permissionManager, com.bumptech.glide.c_2.Z(activity))
            } else {
                // The number lookup runs on the IO dispatcher and showNumberChooser gets its
                // result; the job is tied to the activity's lifecycleScope, so it stops when the
                // activity is destroyed.
                activity.viewModel.contactRepository.getContactPhoneNumbers(event.contactId)
                    .flowOn(Dispatchers.IO)
                    .onEach { result -> activity.showNumberChooser(result) }
                    .launchIn(activity.lifecycleScope)
            }
        }
    }
}
