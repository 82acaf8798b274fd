/*
 * On the first pre-draw pass it snaps the animator to its current state and then unregisters
 * itself, so it runs only once. If the stored observer is no longer alive, it unregisters from the
 * view's current observer instead. Returning true lets the frame draw.
 */
package ui.helpers

import android.animation.StateListAnimator
import android.view.View
import android.view.ViewTreeObserver

class PreDrawAnimatorListener(
	val view: View,
	val observer: ViewTreeObserver,
	val animator: StateListAnimator,
) : ViewTreeObserver.OnPreDrawListener {
	override fun onPreDraw(): Boolean {
		animator.jumpToCurrentState()

		val vto = observer
		if (vto.isAlive) {
			vto.removeOnPreDrawListener(this)
		} else {
			view.viewTreeObserver.removeOnPreDrawListener(this)
		}
		return true
	}
}
