package app.calls2

import android.animation.ValueAnimator
import android.view.View
import com.onesignal.inAppMessages.internal.display.impl.B_2

/**
 * Its modes 0 and 1 (the call screen's height animation) moved to HeightUpdateListener.
 */
class ViewHeightUpdateListener(private val view: View,private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {

            else -> {
                B_2.a(view, animator)
            }
        }
    }
}
