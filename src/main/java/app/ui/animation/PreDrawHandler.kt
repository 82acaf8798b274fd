/*
 * A pre-draw listener whose behaviour is chosen by kind. Kind 0 re-applies a holder's state when
 * its view rotation changes, and kind 1 calls q(0) on a coordinator layout. Any other value runs a
 * single circular reveal on a card. target must be the type its kind expects, or the cast throws.
 * Every branch returns true, so the frame is always drawn.
 */
package app.ui.animation

import android.graphics.Color
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.card.MaterialCardView
import kotlin.math.hypot

class PreDrawHandler(val kind: Int, val target: Any) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        when (kind) {
            // re-apply state when the view's rotation changed
            0 -> {
                val holder = target as ContactItemHolder
                val rotation = holder.view.rotation
                // lastRotation caches the previous value, so updateRotation runs only on an actual
                // change, not on every frame.
                if (holder.lastRotation != rotation) {
                    holder.lastRotation = rotation
                    holder.updateRotation()
                }
                return true
            }
            1 -> {
                val coordinator = target as CoordinatorLayout
                coordinator.q(0)
                return true
            }
            // one-shot circular reveal of the card
            else -> {
                val card = target as MaterialCardView
                // The listener is removed first so the reveal starts once instead of restarting on
                // every frame.
                card.viewTreeObserver.removeOnPreDrawListener(this)
                val cx = card.width / 2
                val cy = card.height / 2
                // The full diagonal is used as the radius: a 300×400 card gives 500, twice the 250
                // needed from the centre, so the reveal covers all corners.
                val radius = hypot(card.width.toDouble(), card.height.toDouble()).toFloat()
                card.setCardBackgroundColor(Color.parseColor("#33B73F"))
                val anim = ViewAnimationUtils.createCircularReveal(card, cx, cy, 0f, radius)
                // The duration is in milliseconds.
                anim.setDuration(1200)
                anim.interpolator = AccelerateDecelerateInterpolator()
                anim.start()
                return true
            }
        }
    }
}
