/*
 * Reflects the call screen's connected audio device on its button. With kind 6 it reads a list of
 * device names from primary and the CallActivity from tertiary, updates the activity's device name
 * and active flag, and recolours the device text and icon. It then tells the activity whether to
 * show the device. Any other kind does nothing.
 */
package app.database.nobackup

import android.content.res.ColorStateList
import android.graphics.Color
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import kotlin.collections.firstOrNull as itemOrNull

/** The call screen's audio-device row: TaskRunnable2's kind 6 in a class of its own. */
@Suppress("UNCHECKED_CAST")
class AudioDeviceTask(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                // Highlights the audio device button while a device is connected
                val currentState = primary as List<String>
                val activity     = tertiary as CallActivity

                // Only the first name counts; an empty list takes the run branch, as if no device
                // were connected.
                currentState.itemOrNull()?.let {
                    if (activity.audioDeviceName != it) {
                        activity.audioDeviceName = it
                    }
                    activity.requireBinding().audioDeviceText.setTextColor(Color.parseColor("#19C249"))
                    activity.requireBinding().audioDeviceIcon.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#19C249"));
                    activity.isAudioDeviceActive=true
                } ?:run {
                    activity.isAudioDeviceActive=false
                    activity.requireBinding().audioDeviceText.setTextColor(Color.parseColor("#ffffff"))
                    activity.requireBinding().audioDeviceIcon.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#ffffff"));
                }
                // The device is shown only while one is active and audioDeviceOverridden is false;
                // e.g. an active device with an override gives false.
                activity.showAudioDevice = (activity.isAudioDeviceActive && activity.audioDeviceOverridden.not())
                activity.updateAudioDevice(activity.showAudioDevice)

            }
        }
    }
}
