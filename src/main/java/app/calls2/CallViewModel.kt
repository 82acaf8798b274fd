package app.calls2

import app.telecom.CallState

/** The call screen's call controls. */
class CallViewModel {
    val callControls = CallControls()

    class CallControls {
        /** Puts the current call on hold. */
        fun hold() {
            CallState.currentCall?.hold()
        }
    }
}
