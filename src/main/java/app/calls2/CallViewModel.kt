package app.calls2

import android.os.Handler
import android.os.Looper
import app.database.nobackup.AudioDeviceTask
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** The call screen's call controls. */
class CallViewModel {
    val callControls = CallControls()
    val handler = Handler(Looper.getMainLooper())

    /** Shows the connected audio devices' names on the call screen's audio-device row. */
    fun updateDevicesList(names: List<String>, activity: CallActivity) {
        AudioDeviceTask(names, this, activity, 6).run()
    }

    class CallControls {
        /** Puts the current call on hold. */
        fun hold() {
            CallState.currentCall?.hold()
        }
    }
}
