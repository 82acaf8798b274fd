/*
 * Works out the primary telecom call from the shared CallState.calls list and keeps
 * CallState.currentCall and listeners in step. getCallState sorts the list into none, one, or a
 * foreground/background pair; updateCalls takes the foreground call as primary, notifies listeners
 * on a change, and otherwise refreshes each listener's activity. The disconnect and hold helpers
 * act on currentCall as updateCalls last set it.
 */
package app.telecom

import android.telecom.Call
import android.telephony.TelephonyManager
import android.util.Log
import app.calls2.UiUpdateTask
import helpers.getStateCompat
import helpers.isConference
import views.ViewPostRunnable
import kotlin.NoWhenBranchMatchedException

object CallManager {
fun getConferenceChildren(): List<Call> {
    val call = CallState.calls.firstOrNull { it.isConference() }
    return call?.children ?: emptyList()
}

fun getCallState(): Any = with(CallState.calls) {
    when (this.size) {
        0 -> DefaultSettings.INSTANCE
        1 -> SingleCallState(this.first())
        2 -> {
            // Call states: 4 active, 3 holding, 1 dialing, 9 connecting
            val active = find { it.getStateCompat() == 4 }
            val dialing = find { it.getStateCompat() == 9 || it.getStateCompat() == 1 }
            val holding = find { it.getStateCompat() == 3 }
            // Check order sets priority: dialing or connecting beats active and held, active beats
            // held; e.g. states 4 and 3 give active=the 4 call, onHold=the 3 call.
            if (active != null && dialing != null) {
                TwoCallState(dialing, active)
            } else if (dialing != null && holding != null) {
                TwoCallState(dialing, holding)
            } else if (active != null && holding != null) {
                TwoCallState(active, holding)
            } else {
                TwoCallState(get(0), get(1))
            }
        }
        else -> {
            val call = CallState.calls.find { it.isConference() } ?: return DefaultSettings.INSTANCE
            // Three or more calls need a conference; if it plus its children make up the whole
            // list, it stands alone.
            val secondCall: Call? = if (call.children.size + 1 == CallState.calls.size) {
                null
            } else {
                val onHold =
                    CallState.calls.filter { !it.isConference() }.subtract(call.children.toList())
                onHold.firstOrNull()
            }
            if (secondCall == null) {
                SingleCallState(call)
            } else {
                // A separate dialing, active or connecting call goes in front of the conference.
                when (secondCall.getStateCompat()) {
                    1, 4, 9 -> TwoCallState(secondCall, call)
                    else -> TwoCallState(call, secondCall)
                }
            }
        }
    }
}

fun getPrimaryCallState(): Int? {
    val p = CallState.currentCall?.getStateCompat()
    return p
}

fun disconnectPrimary() {
    if (CallState.currentCall != null) {
        when (getPrimaryCallState()) {
            // Ringing (2) is rejected rather than disconnected; disconnected (7) and disconnecting
            // (10) calls are left alone.
            2 -> CallState.currentCall!!.reject(false, null)
            7, 10 -> {}
            else -> CallState.currentCall!!.disconnect()
        }
    }
}

fun togglePrimaryHold(): Boolean {
    // Returns the requested hold state; with no current call it still returns true.
    val wasOnHold = getPrimaryCallState() == 3
    CallState.currentCall?.apply { if (wasOnHold) unhold() else hold() }
    return !wasOnHold
}
fun updateCalls() {
    val newPrimaryCall = when (val state = getCallState()) {
        is DefaultSettings -> null
        is SingleCallState -> state.call
        is TwoCallState -> state.active
        else -> throw NoWhenBranchMatchedException()
    }
    if (newPrimaryCall == null) {
        CallState.currentCall = null
    } else if (newPrimaryCall != CallState.currentCall) {
        CallState.currentCall = newPrimaryCall
        for (l in CallState.listeners){ l.handleCallChanged(newPrimaryCall) }
        CallState.calls.removeAll { it.getStateCompat() == 7 }
        return
    }
    for ( l in CallState.listeners){

        l.activity?.let { a ->
           if (a.primaryCallState == 4) {
               val view = a.binding.llCallAdd
               view.post(ViewPostRunnable(view, true))
           }
           if (!a.isDestroyed) {
               if (!a.isInitalizing) {
                   val s = getPrimaryCallState()
                   // The activity refreshes only when its cached state differs; no current call is
                   // stored as CALL_STATE_IDLE.
                   if (s == null || a.primaryCallState != s) {
                       a.primaryCallState = getPrimaryCallState()?:TelephonyManager.CALL_STATE_IDLE
                       if (a.primaryCallState == 7) {
                           Log.e("cccccccccccc", "call ended")
                       }
                       a.updateForAutomaticRecording()
                       a.binding.rootLayout.post(UiUpdateTask(a, a.binding, 1))
                   } else if (a.primaryCallState == getPrimaryCallState()
                       && getCallState() is SingleCallState
                       && getConferenceChildren().isNotEmpty()
                   ) {
                       a.updateForAutomaticRecording()
                   }
               }
           }
        }
    }
    // Calls in state 7 are pruned only after the listener pass above.
    CallState.calls.removeAll { it.getStateCompat() == 7 }
}
}
