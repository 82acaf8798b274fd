/*
 * Turns horizontal drags of the speaker icon into answering or rejecting a ringing call. Touch
 * down records the finger offset, fades the keypad, end-call and record icons, and marks the
 * activity as dragging. Each move clamps the icon between minDragX and maxDragX; within 50 pixels
 * of either end it answers or rejects once. Release or cancel slides the icon back and restarts
 * both arrow animations. The Ref holders are shared with the code that built the listener, so each
 * event reads their current values. lock keeps a single drag from firing answer or reject more
 * than once.
 */
package app.calls2

import android.view.MotionEvent
import android.view.View
import app.resource.DrawableRes
import app.telecom.CallState
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import android.view.HapticFeedbackConstants
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import runnables.EndActionRunnable

class SlideAnswerTouchListener(
    private val activity: CallActivity,
    private val binding: DialerCallBinding,
    private val lock: Ref.BooleanRef,
    private val initialDraggableX: Ref.FloatRef,
    private val initialLeftArrowX: Ref.FloatRef,
    private val initialLeftArrowScaleX: Ref.FloatRef,
    private val initialLeftArrowScaleY: Ref.FloatRef,
    private val leftArrowTranslation: Ref.FloatRef,
    private val initialRightArrowX: Ref.FloatRef,
    private val initialRightArrowScaleX: Ref.FloatRef,
    private val initialRightArrowScaleY: Ref.FloatRef,
    private val rightArrowTranslation: Ref.FloatRef,
    private val maxDragX: Ref.FloatRef,
    private val minDragX: Ref.FloatRef
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeping the finger's offset inside the view lets the icon follow the finger
                // without jumping under it.
                activity.setTouchOffsetX(event.x)
                binding.keypadIcon.animate().alpha(0f)
                activity.setDragging(true)
                binding.endCallIcon.animate().alpha(0f)
                binding.recordIcon.animate().alpha(0f)
                // Clearing lock lets a new gesture answer or reject again.
                lock.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                val draggable = binding.speakerIcon
                // Example: with minDragX 0, maxDragX 600 and offset 40, a rawX of 700 places the
                // icon at 600 and a rawX of 20 places it at 0.
                draggable.setX(
                    min(
                        maxDragX.element,
                        max(minDragX.element, event.rawX - activity.getTouchOffsetX())
                    )
                )
                // Dragged to the right end: answer; to the left end: reject
                if (draggable.getX() >= maxDragX.element - 50f) {
                    if (!lock.element) {
                        lock.element = true
                        draggable.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        val currentCall = CallState.currentCall
                        if (currentCall != null) {
                            // Call.answer takes a video state, and 0 is
                            // VideoProfile.STATE_AUDIO_ONLY, so this answers with audio only.
                            currentCall.answer(0)
                        }
                    }
                } else if (draggable.getX() <= minDragX.element + 50f) {
                    if (!lock.element) {
                        lock.element = true
                        draggable.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        activity.rejectCall()
                    }
                } else if (draggable.getX() > initialDraggableX.element) {
                    lock.element = false
                    draggable.setImageDrawable(
                        activity.getDrawable(DrawableRes.ic_phone_green_vector)
                    )
                } else if (draggable.getX() <= initialDraggableX.element) {
                    lock.element = false
                    draggable.setImageDrawable(
                        activity.getDrawable(DrawableRes.ic_phone_down_red_vector)
                    )
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release and cancel are handled alike, so an interrupted drag also slides the
                // icon back and restores the arrows.
                activity.setTouchOffsetX(0F)
                val draggable = binding.speakerIcon
                draggable.animate()
                    .x(initialDraggableX.element)
                    .withEndAction(EndActionRunnable(23, binding))
                draggable.setImageDrawable(
                    activity.getDrawable(DrawableRes.ic_phone_down_vector)
                )
                binding.endCallIcon.animate().alpha(1f)
                binding.recordIcon.animate().alpha(1f)
                activity.setDragging(false)
                activity.animateArrow(
                    binding.endCallIcon,
                    initialLeftArrowX.element,
                    initialLeftArrowScaleX.element,
                    initialLeftArrowScaleY.element,
                    leftArrowTranslation.element
                )
                activity.animateArrow(
                    binding.recordIcon,
                    initialRightArrowX.element,
                    initialRightArrowScaleX.element,
                    initialRightArrowScaleY.element,
                    rightArrowTranslation.element
                )
            }
        }
        // Returning true consumes the gesture, which is what keeps MOVE and UP events coming after
        // DOWN.
        return true
    }
}
