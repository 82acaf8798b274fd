/*
 * Sets b1 on the controller's MyRecyclerView to the pinch scale factor when b1 is 1 and the pinch
 * moves far enough.
 */
package app.ui3

import android.view.ScaleGestureDetector
import com.simplemobiletools.commons.views.MyRecyclerView

class PinchZoomListener(val controller: TaggedDelegate)  : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    val minScaleDelta = -0.4f
    val maxScaleDelta = 0.15f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Skips events under 1000 ms after the time in c1.
        if ((System.currentTimeMillis() - (controller.target as MyRecyclerView).c1) < 1000) {
            return false
        }

        var change = (controller.target as MyRecyclerView).b1 - detector.scaleFactor

        // E.g. scaleFactor 1.5 gives change -0.5 < -0.4 and 0.8 gives 0.2 > 0.15; 1.2 gives -0.2
        // and changes nothing.
        if (change < minScaleDelta && (controller.target as MyRecyclerView).b1 == 1f) {
            (controller.target as MyRecyclerView).b1 = detector.scaleFactor
        } else if (change > maxScaleDelta && (controller.target as MyRecyclerView).b1 == 1f) {
            (controller.target as MyRecyclerView).b1 = detector.scaleFactor
        }

        return false
    }
}
