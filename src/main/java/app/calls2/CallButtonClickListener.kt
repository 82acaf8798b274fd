/*
 * Handles taps on a caller row's controls, choosing the action by clickType. With 0 it joins the
 * current call into a conference. Any other value makes the tapped caller the active one in the
 * host activity's list. Both paths act only while the adapter has a host. The merge path works on
 * the current telecom call. The swap path rebuilds the host's caller list, puts the newest first,
 * resubmits it and schedules a UI update.
 */
package app.calls2

import android.telecom.Call
import android.util.Log
import android.view.View
import app.telecom.CallState
import viewutils.CollectionUtils as CallHelper
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

class CallButtonClickListener(
    val adapter: CallerAdapter,
    val caller: CallerDetails,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                adapter.host?.let {
                    // It first tries to conference with the first conferenceable call. Only when
                    // there is none does it fall back to mergeConference, and only if the call
                    // reports the merge capability; otherwise the tap does nothing.
                    val conferenceableCalls = CallState.currentCall!!.conferenceableCalls
                    if (conferenceableCalls.isNotEmpty()) {
                        CallState.currentCall?.conference(conferenceableCalls.first())
                        Log.e("TAG", "MERGE_ISSUE >>> conference")
                    } else if (CallState.currentCall!!.details.can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                        CallState.currentCall?.mergeConference()
                        Log.e("TAG", "MERGE_ISSUE >>> mergeConference")
                    }
                }
            }

            else -> {
                adapter.host?.let { tagged ->
                    val context = tagged
                    // The holds asked for below are the app's own: the held-primary branch skips them.
                    context.ignoreNextPrimaryChange = true
                    // Every caller, including the chosen one, is marked on hold with the current
                    // time, on new rows so the list's differ sees the change. Only the chosen caller's status is then cleared.
                    context.callerList = context.callerList.map { CallerDetails(it.name, it.number) }.toMutableList()
                    context.callerList.forEach {
                        it.isMerged = false
                        it.timeInMillis = System.currentTimeMillis()
                        it.status = "On hold"
                    }

                    // If no caller in the rebuilt list has the tapped number, nothing below runs.
                    // The host keeps a list with every caller on hold, and that list is never
                    // submitted.
                    context.callerList.find { it.number == caller.number }?.let {

                        it.isMerged = false
                        it.status = ""
                        // Sorts the newest timestamp first. sortedWith is stable, so callers
                        // stamped in the same millisecond keep their list order, and a caller
                        // stamped later in the loop above can come ahead.
                        context.callerList = context.callerList
                            .sortedWith(compareBy<CallerDetails> { details -> details.timeInMillis }.reversed())
                            .toMutableList()

                        // The caller list shows only while more than one caller remains.
                        CallHelper.setVisible(context.binding.rvCallerList,
                            context.callerList.size > 1
                        )

                        CallHelper.hide(context.binding.callerNumber)

                        context.callerAdapter
                            .submitList(context.callerList.toList())

                        // Runs CallUiUpdater on the list view's message queue 50 ms later, after
                        // the submit above has been handed over.
                        context.binding.rvCallerList.postDelayed(CallUiUpdater(4, context), 50)
                    }

                }
            }
        }
    }
}
