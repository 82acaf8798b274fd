/*
 * Replays the arrow animation on the call screen with the stored position, scale and translation,
 * but only while no drag of the answer control is under way.
 */
package app.calls2

import android.widget.ImageView
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

class ArrowRevealTask(
    private val activity: CallActivity,
    private val arrowView: ImageView,
    private val initialX: Float,
    private val initialScaleX: Float,
    private val translation: Float,
    private val initialScaleY: Float
) : Runnable {

    override fun run() {
        if (!activity.isDragging()) {
            activity.animateArrow(arrowView, initialX, initialScaleX, translation, initialScaleY)
        }
    }
}
