/*
 * Fills the call screen's caller area from the activity's avatarSource. The name is posted as a
 * UiUpdateRunnable of kind 5, and the number row as a CallerInfoRunnable when it adds something
 * beyond the name. The photo is set from the given bitmap or left to another CallerInfoRunnable.
 * Nothing happens while avatarSource is null.
 */
package app.database.nobackup

import android.graphics.Bitmap
import android.widget.ImageView
import app.calls2.CallerInfoRunnable
import app.resource.StringIds
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import model.AvatarSource

/** Shows the caller's name, number and photo on the call screen: TaskRunnable's kind 13 in a class of its own. */
class CallerInfoTask(private val receiver: CallActivity, private val payload: Bitmap?) : Runnable {
    override fun run() {
        val activity = receiver
        var text: String? = null
        if (activity.avatarSource != null) {
            val binding = activity.binding
            val details: AvatarSource? = activity.avatarSource
            if (details != null) {
                val name = details.name
                if (name != null) {
                    // An empty name becomes the unknown label, while a null name leaves text null
                    // for UiUpdateRunnable.
                    text = if (name.length == 0) {
                        activity.getString(StringIds.unknown)
                    } else {
                        name
                    }
                }
                binding.nameText.post(UiUpdateRunnable(text, activity, binding, 5))
                // The number row is skipped when the number is empty or equals the name, e.g. a
                // caller saved under its own number.
                if (!details.number.isNullOrEmpty() && details.number != details.name) {
                    val callerInfo = CallerInfoRunnable(binding, activity, details)
                    binding.durationText.post(callerInfo)
                }
                val bitmap = payload
                val photo: ImageView = binding.callerAvatar
                if (bitmap != null) {
                    photo.setImageBitmap(bitmap)
                } else if (!activity.isDestroyed) {
                    photo.post(CallerInfoRunnable(details, binding, activity))
                }
            }
        }
    }
}
