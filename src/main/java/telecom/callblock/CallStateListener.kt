/*
 * Keeps the call service's foreground state in step with a call's state. A disconnecting or
 * disconnected call takes the service out of the foreground and removes its notification; any
 * other state asks the service helper to start the call service.
 */
package telecom.callblock

import android.app.Service
import android.telecom.Call
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService

class CallStateListener(private val service: CallService) : Call.Callback() {

    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)

        if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            service.serviceHelper
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            service.serviceHelper.startCallService(service)
        }
    }
}
