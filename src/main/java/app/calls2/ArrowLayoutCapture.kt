/*
 * Captures the current layout positions and scales of the call screen's icons and arrows into
 * shared Ref holders, tints the two arrows, then asks the activity to animate each arrow from
 * those values. As a Function0 it can be passed as a no-argument callback, and the caller keeps
 * the same Ref objects, so it sees what was captured once this runs.
 */
package app.calls2

import app.resource.ColorRes
import app.ui.binding2.DialerCallBinding
import app.util.tintImage
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Records the current positions and scales of the call arrows, tints them
 * and hands them to the activity for animation.
 */
class ArrowLayoutCapture(
    val firstViewLeft: Ref.FloatRef,
    val viewHolder: DialerCallBinding,
    val secondViewLeft: Ref.FloatRef,
    val thirdViewLeft: Ref.FloatRef,
    val leftArrowX: Ref.FloatRef,
    val rightArrowX: Ref.FloatRef,
    val leftArrowScaleX: Ref.FloatRef,
    val leftArrowScaleY: Ref.FloatRef,
    val rightArrowScaleX: Ref.FloatRef,
    val rightArrowScaleY: Ref.FloatRef,
    val negatedViewX: Ref.FloatRef,
    val viewX: Ref.FloatRef,
    val activity: CallActivity
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Each run overwrites every Ref with the views' current values, so the Refs must be filled
     * here before the animateArrow calls read them.
     */
    override fun invoke() {
        // left is the laid-out position without translation, while x below includes translationX.
        firstViewLeft.element = viewHolder.callIcon.left.toFloat()
        secondViewLeft.element = viewHolder.avatarImage.left.toFloat()
        thirdViewLeft.element = viewHolder.speakerIcon.left.toFloat()
        leftArrowX.element = viewHolder.callLeftArrow.x
        rightArrowX.element = viewHolder.callRightArrow.x
        leftArrowScaleX.element = viewHolder.callLeftArrow.scaleX
        leftArrowScaleY.element = viewHolder.callLeftArrow.scaleY
        rightArrowScaleX.element = viewHolder.callRightArrow.scaleX
        rightArrowScaleY.element = viewHolder.callRightArrow.scaleY
        // The two arrows get opposite signs of the call icon's x: with x = 120, the left arrow
        // receives -120 and the right arrow 120.
        negatedViewX.element = -viewHolder.callIcon.x
        viewX.element = viewHolder.callIcon.x

        viewHolder.callLeftArrow.tintImage(activity.getColor(ColorRes.md_red_400))
        viewHolder.callRightArrow.tintImage(activity.getColor(ColorRes.md_green_400))

        // These arguments are read back from the Refs written just above, so they match the
        // captured view state.
        activity.animateArrow(
            viewHolder.callLeftArrow,
            leftArrowX.element,
            leftArrowScaleX.element,
            leftArrowScaleY.element,
            negatedViewX.element
        )
        activity.animateArrow(
            viewHolder.callRightArrow,
            rightArrowX.element,
            rightArrowScaleX.element,
            rightArrowScaleY.element,
            viewX.element
        )
    }
}
