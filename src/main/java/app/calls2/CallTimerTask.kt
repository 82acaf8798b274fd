/*
 * Runs one of two self-reposting jobs chosen by mode. Mode 0 polls the audio route and reports
 * whether Bluetooth carries the call. Any other mode computes the elapsed time from the current
 * call's connect time and writes it as mm:ss or hh:mm:ss. Each mode reposts itself on its own
 * handler, the audio handler or the timer handler, so stopping one means removing this runnable
 * from that handler. The timer mode also stops reposting once the activity reports the timer
 * stopped.
 */
package app.calls2

import android.media.AudioDeviceInfo
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import compat.DeviceVersion
import java.util.Locale

class CallTimerTask(private val activity: CallActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // Polls the Bluetooth audio route every second
            0 -> {
                // communicationDevice exists only from API 31, so when DeviceVersion.isSPlus() is
                // false the older SCO and A2DP flags are read instead.
                if (DeviceVersion.isSPlus()) {
                    val communicationDevice =
                        activity.audioManager.communicationDevice
                    activity.setBluetoothOn(
                        communicationDevice != null && communicationDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                            communicationDevice != null && communicationDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    )
                } else {
                    activity.setBluetoothOn(
                        activity.audioManager.isBluetoothScoOn ||
                            activity.audioManager.isBluetoothA2dpOn
                    )
                }
                // Bluetooth is shown as on only when the audio is routed there and Bluetooth is
                // also available.
                activity.updateBluetoothState(activity.isBluetoothOn() && activity.isBluetoothAvailable())
                activity.getAudioHandler().postDelayed(this, 1000L)
            }

            // Shows the elapsed call time every second
            else -> {
                var elapsedSeconds = 0
                val call = CallState.currentCall
                if (call != null) {
                    val connectTimeMillis = call.getDetails().getConnectTimeMillis()
                    // A connect time of 0 means the call has not connected, so elapsedSeconds
                    // stays 0 and the text reads 00:00.
                    if (connectTimeMillis != 0L) {
                        elapsedSeconds = ((System.currentTimeMillis() - connectTimeMillis) / 1000).toInt()
                    }
                }
                activity.setElapsedSeconds(elapsedSeconds)
                if (!activity.isTimerStopped()) {
                    val txt = activity.getBinding().captionThree
                    val seconds = activity.getElapsedSeconds()
                    val builder = StringBuilder(8)
                    val hours = seconds / 3600
                    val minutes = seconds % 3600 / 60
                    val remainingSeconds = seconds % 60
                    // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, shown as
                    // 01:02:05; 125 seconds skips the hour part and shows 02:05.
                    if (seconds >= 3600) {
                        builder.append(String.format(Locale.getDefault(), "%02d", hours))
                        builder.append(":")
                    }
                    val formatTime = builder
                        .append(String.format(Locale.getDefault(), "%02d", minutes))
                        .append(":")
                        .append(String.format(Locale.getDefault(), "%02d", remainingSeconds))
                        .toString()
                    txt.setText(formatTime)
                    activity.getTimerHandler().postDelayed(this, 1000L)
                }
            }

        }

    }
}
