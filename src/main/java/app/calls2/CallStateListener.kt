package app.calls2

import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.telecom.CallManager
import app.telecom.CallState
import helpers.getStateCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import viewutils.CollectionUtils as CallHelper

class CallStateListener(val activity: CallActivity) {

    fun handleCallChanged(call: Call) {
        Log.e("Call Activity------>", "onPrimaryCallChanged")
        activity.lifecycleScope.launch(Dispatchers.IO) { loadContacts(activity, call) }
        activity.getTimerHandler().removeCallbacks(activity.getTimerTask())
        val state = call.getState()
        // A held primary while the app's own hold (answering beside a call, Swap) is under way: its rows wait for the next change.
        val ownHold = state == 3 && activity.getIgnoreNextPrimaryChange()
        if (state == 3) {
            if (!activity.getIgnoreNextPrimaryChange()) {
                if (activity.getCallerList().size > 1) {
                    CallManager.togglePrimaryHold()
                    activity.setOnHold(false)
                    // First caller that is not on hold
                    val activeCaller: CallerDetails? = activity.getCallerList().firstOrNull {
                        !it.status.equals("On hold", true)
                    }
                    if (activeCaller != null) {
                        activity.getCallerList().remove(activeCaller)
                        Handler(Looper.myLooper()!!).postDelayed(CallActivityRunnable(activity, 3), 300)
                    }
                }
                CallActivity.updateForCall(activity, call)
            } else {
                activity.setIgnoreNextPrimaryChange(false)
            }
        } else {
            CallActivity.updateForCall(activity, call)
            // Answering a call that rings beside another has Telecom hold the other first: that hold is not resumed.
            activity.setIgnoreNextPrimaryChange(state == Call.STATE_RINGING && CallState.calls.size > 1)
        }
        // The caller list then gets a row a call not ended, a held call's marked on hold, where the calls or holds changed.
        val live = CallState.calls.filter { it.getStateCompat() != Call.STATE_DISCONNECTED }.map {
            CallerDetails(it.details.contactDisplayName ?: "", it.details.handle?.schemeSpecificPart ?: "")
                .apply { if (it.getStateCompat() == Call.STATE_HOLDING) status = "On hold" }
        }
        if (!ownHold && activity.getCallerList().map { it.number to it.status } != live.map { it.number to it.status }) activity.setCallerList(live.toMutableList())
        if (activity.getCallerList().size > 1) {
            CallHelper.show(activity.getBinding().rvCallerList)
        } else {
            CallHelper.hide(activity.getBinding().rvCallerList)
        }
        activity.getCallerAdapter().submitList(activity.getCallerList().toList())
        CallActivity.updateForCall(activity, call)
        val currentState = activity.getPrimaryCallState()
        val primaryState = CallManager.getPrimaryCallState()
        if (primaryState == null || currentState != primaryState) {
            val newState = CallManager.getPrimaryCallState()
            activity.setPrimaryCallState(newState ?: 0)
            activity.refreshCallUi()
        }
    }


}
