/*
 * Maps each clickable control on the call screen to an action code and, on click, forwards the
 * action to the CallActivity. The actions are quick-response messages, dialpad digits, deleting a
 * digit, toggling the dialpad, answering the current call, and expanding or collapsing the second
 * action row. Every quick response passes the current text of durationText as its second argument.
 * Only code 19 has logic of its own: it flips the activity's isActionRowExpanded flag and animates
 * the height of actionRowTwo.
 */
package app.calls2

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.SlideAnimatorListener
import app.resource.StringIds
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/**
 * Codes 4 to 13 map to digits 0 to 9 with an offset of four, so code 7 dials '3'. Any code above
 * 20 sends the call-back-later response.
 */
class DialpadClickListener(private val action: Int, private val activity: CallActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {


            0 -> activity.sendQuickResponse(
                activity.getString(StringIds.i_ll_call_you_back),
                activity.binding.durationText.text.toString()
            )   // q_i_ll_call_you_back

            1 -> activity.sendQuickResponse(
                activity.getString(StringIds.driving_i_ll_call_when_i_arrive),
                activity.binding.durationText.text.toString()
            ) // q_i_ll_call_when_i_arrive

            // Code 2 sends a single space rather than a stored string.
            2 -> activity.sendQuickResponse(
                " ",
                activity.binding.durationText.text.toString()
            )             // q_custom_message

            3 -> {
                activity.toggleDialpad() // show_dialpad
            }


            4 -> activity.dialDigit('0')

            5 -> activity.dialDigit('1')

            6 -> activity.dialDigit('2')

            7 -> activity.dialDigit('3')

            8 -> activity.dialDigit('4')

            9 -> activity.dialDigit('5')

            10 -> activity.dialDigit('6')

            11 -> activity.dialDigit('7')

            12 -> activity.dialDigit('8')

            13 -> activity.dialDigit('9')

            14 -> {
                // The argument 0 is the audio-only video state, so the call is answered without
                // video. Nothing happens when there is no current call.
                CallState.currentCall?.answer(0) // final_accept_call
            }


            15 -> activity.dialDigit('*')
            16 -> activity.dialDigit('#')
            17 -> { activity.deleteLastDigit() }



            18 -> {
                activity.toggleDialpad()// hide_dialpad

            }




            19 -> {
                // Rotate flash icon


                activity.binding.flashIcon.apply {
                    animate()
                        .rotationBy(180f)
                        .setDuration(40)
                        .start()
                }

                // Handle animation
                if (activity.isActionRowExpanded) {
                    // The flag is flipped before the animation starts, so a second tap while it
                    // runs takes the other branch.
                    activity. isActionRowExpanded = false

                    val slideView = activity.binding.actionRowTwo
                    // Collapsing animates from the row's current pixel height down to 0 over 400
                    // ms. The listener added below is attached to the animation's lifecycle
                    // events.
                    ValueAnimator.ofInt(slideView.height, 0).apply {
                        addUpdateListener(HeightUpdateListener(slideView, 1))
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 400L
                        addListener(SlideAnimatorListener(4, slideView))
                        start()
                    }
                } else {
                    activity. isActionRowExpanded = true
                    val slideView = activity.binding.actionRowTwo
                    slideView.visibility = View.VISIBLE
                    // 270 dp converted to pixels, for example 540 at density 2.0.
                    val targetHeight = (270 * activity.resources.displayMetrics.density).toInt()
                    // The row is forced to height 0 first so that it grows from collapsed rather
                    // than from its laid-out size.
                    slideView.layoutParams = slideView.layoutParams.apply { height = 0 }
                    ValueAnimator.ofInt(0, targetHeight).apply {
                        addUpdateListener(HeightUpdateListener(slideView, 0))
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 400L
                        start()
                    }
                }
            }            // show_more_options

            20 -> activity.sendQuickResponse(
                activity.getString(StringIds.please_text_me),
                activity.binding.durationText.text.toString()
            ) // q_please_text_me

            else -> activity.sendQuickResponse(
                activity.getString(StringIds.can_you_call_back_later),
                activity.binding.durationText.text.toString()
            )
        }
    }


}
