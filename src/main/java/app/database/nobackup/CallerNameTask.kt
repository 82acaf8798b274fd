package app.database.nobackup

import android.telecom.Call
import android.util.Log
import app.calls2.UiUpdateTask
import app.models.ContactEntry
import app.resource.StringIds
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import helpers.getStateCompat
import viewutils.CollectionUtils as CallHelper

/** The caller's contact on the call screen: TaskRunnable2's kinds 7 and 8 in a class of their own. */
class CallerNameTask(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val activity = primary as CallActivity
                val state    = secondary as ContactEntry
                val binding  = activity.binding
                Log.e("isCallVisible------>", state.toString())
                val statusResolver   = tertiary as Call?

                Log.e("TAG", "isCallVisible: ${statusResolver != null && statusResolver.getStateCompat()==4}")
                // The list is visible only when a call exists, callState() returns 4 and it holds
                // more than one caller. A null call hides it.
                CallHelper.setVisible(binding.contactList, statusResolver != null && statusResolver.getStateCompat()==4 && activity.callerList.size > 1)
                // This posts kind 8 to the status view's queue, so the name is set after the
                // current UI pass. The arguments follow kind 8's order: binding, contact,
                // activity.
                binding.statusText.post(CallerNameTask(binding, state, activity, 8))
                binding.durationText.post(
                    UiUpdateTask(
                        binding,
                        activity
                    )
                )

            }
            8 -> {
                val binding  = primary  as DialerCallBinding
                val contact  = secondary as ContactEntry
                val activity = tertiary as CallActivity
                // An empty contact name falls back to the unknown string.
                binding.statusText.text = contact.name.ifEmpty {
                    activity.getString(StringIds.unknown)
                }

            }
        }
    }
}
