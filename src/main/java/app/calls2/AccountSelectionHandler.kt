/*
 * Passes a clicked PhoneAccountHandle to the current call's phoneAccountSelected with false, and
 * does nothing when there is no call.
 */
package app.calls2

import android.telecom.PhoneAccountHandle
import app.callbacks.ClickCallback
import app.telecom.CallState

object AccountSelectionHandler : ClickCallback {
    override fun invoke(p1: Any?) {
        val phoneAccount = p1 as PhoneAccountHandle
       CallState.currentCall?.phoneAccountSelected(phoneAccount, false)
    }
}
