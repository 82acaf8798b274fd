package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Kind 4: hides the call screen's option row once it has slid shut. */
class SlideAnimatorListener(private val kind: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 4) view.visibility = View.GONE
    }
}
