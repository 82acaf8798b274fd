package app.telecom

import android.telecom.Call

/** Every state change of a call re-chooses the primary call and refreshes the call screens. */
class CallCallbackHandler : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        CallManager.updateCalls()
    }
}
