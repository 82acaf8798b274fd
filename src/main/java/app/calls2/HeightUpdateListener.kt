package app.calls2

import android.animation.ValueAnimator
import android.view.View

/**
 * The call screen's branch (modes 0 and 1) of ViewHeightUpdateListener, moved out of that merged class.
 * Modes 0 and 1 need an Int animator, such as ofInt, because a Float value throws here.
 * Reassigning layoutParams applies the new height.
 */
class HeightUpdateListener(private val view: View,private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {

            0, 1 -> {

                val updatedHeight = animator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = updatedHeight
                view.layoutParams = layoutParams

            }
        }
    }
}
