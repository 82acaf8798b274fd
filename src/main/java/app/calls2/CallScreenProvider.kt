/*
 * Builds, on demand, one of three objects a call screen needs, choosing by the integer fixed at
 * construction. With 0 it inflates the call layout and wraps its views in a DialerCallBinding,
 * with 1 it fetches the Bluetooth system service, and with any other value it creates an
 * AvatarLoader bound to the activity. The class is itself a zero-argument function type, so
 * callers run it by invoking it. Beyond the activity and the index it keeps no state, and nothing
 * is cached, so a second invoke with index 0 inflates a second, separate view tree.
 */
package app.calls2

import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.R
import app.telecom.AvatarLoader
import app.ui.binding2.DialerCallBinding
import app.ui.binding2.DialpadBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.priroro.contact.phonedialer.presentation.callingmodule.views.ClickableMotionLayout
import com.priroro.contact.phonedialer.presentation.callingmodule.views.RippleBackground
import com.simplemobiletools.commons.views.MyEditText

/**
 * Lazily creates one of the call screen's dependencies, selected by [caseIndex]:
 * the view binding, the Bluetooth manager or the avatar loader.
 */
class CallScreenProvider(val activity: CallActivity, val caseIndex: Int) : () -> Any? {
    /**
     * Returns the built object typed only as Any?, so the caller must cast the result to
     * DialerCallBinding, BluetoothManager or AvatarLoader to match the index it chose. A
     * mismatched index and cast fails at the caller, not here. Each call repeats the full work of
     * its branch.
     */
    override fun invoke(): Any? {
        // The when covers every Int. Only 0 and 1 are matched exactly, and the else branch takes
        // all the rest, including negatives and values above 1. For example, caseIndex 7 and
        // caseIndex -1 both produce an AvatarLoader.
        return when (caseIndex) {
            // Binding branch. Kotlin evaluates constructor arguments left to right, so the first
            // absent ID in that order is the one reported. Each lookup either yields a non-null
            // view of the requested type or throws NullPointerException naming the missing
            // resource, so no argument reaching DialerCallBinding is ever null. Each run block
            // evaluates several lookups for their throw alone, and only its last expression
            // becomes the argument for that slot.
            0 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // detached, so the activity must still install it as content. The root is then
                // cast to ConstraintLayout, and a layout with a different root type would throw
                // ClassCastException before any child lookup runs.
                val view = activity.layoutInflater.inflate(R.layout.activity_call_new, null, false)
                // Some views are only checked for presence and are not kept in the binding.
                DialerCallBinding(
                    view as ConstraintLayout,
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_accept) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_accept)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.call_accept_label) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_accept_label)}"),
                    run {
                        // callAdd is looked up only so that a missing view fails here. Its value
                        // is discarded, and the block yields the call_decline ImageView on the
                        // next line for this constructor slot.
                        ViewFinder.findChildViewById<ImageView>(view, R.id.callAdd) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callAdd)}")
                        // As the last expression of the run block, this ImageView is what
                        // DialerCallBinding receives in the slot after call_accept_label.
                        ViewFinder.findChildViewById<ImageView>(view, R.id.call_decline) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_decline)}")
                    },
                    ViewFinder.findChildViewById<TextView>(view, R.id.call_decline_label) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_decline_label)}"),
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callDialpad) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callDialpad)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_draggable) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_draggable)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_draggable_background) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_draggable_background)}"),
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callHang) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callHang)}"),
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callHangUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callHangUp)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_left_arrow) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_left_arrow)}"),
                    ViewFinder.findChildViewById<ClickableMotionLayout>(view, R.id.callOngoingUI) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callOngoingUI)}"),
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callPickUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callPickUp)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_right_arrow) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_right_arrow)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.call_sim_id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_sim_id)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.call_sim_image) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_sim_image)}"),
                    run {
                        // call_status_label must exist but is dropped, and callToggleHold below is
                        // the value passed on.
                        ViewFinder.findChildViewById<TextView>(view, R.id.call_status_label) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.call_status_label)}")
                        // If both IDs are absent, the message names call_status_label, because it
                        // is looked up first within the block.
                        ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callToggleHold) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callToggleHold)}")
                    },
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callToggleMicrophone) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callToggleMicrophone)}"),
                    ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.callToggleSpeaker) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callToggleSpeaker)}"),
                    ViewFinder.findChildViewById<ImageView>(view, R.id.callerAvatar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callerAvatar)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.callerNameLabel) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callerNameLabel)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.callerNumber) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.callerNumber)}"),
                    run {
                        // clCallStatus is checked for presence and then discarded. Only the
                        // clRingingUI ConstraintLayout from the next line reaches the binding.
                        ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.clCallStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.clCallStatus)}")
                        // If this lookup returns null, the throw happens after clCallStatus has
                        // already passed, so the error always points at the first missing view.
                        ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.clRingingUI) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.clRingingUI)}")
                    },
                    run {
                        // dialPad is fetched as a plain View so the following lookups can be
                        // scoped to its subtree. It must still be a ConstraintLayout, because the
                        // cast passed to DialpadBinding below throws otherwise.
                        val dialPad = ViewFinder.findChildViewById<View>(view, R.id.dialPad) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialPad)}")
                        // This lookup searches inside dialPad rather than the whole screen, and
                        // its error message resolves the name through dialPad's resources. The
                        // dialerLayout result is discarded, so it acts only as a presence guard.
                        ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialerLayout) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialerLayout)}")
                        // The nested binding takes the dialPad root and twelve key holders in a
                        // fixed order: digits 0 through 9, then asterisk, then hashtag. All twelve
                        // share the LinearLayout type, so swapping two lines would still compile
                        // but attach keys to the wrong slots. The finished DialpadBinding is the
                        // value of the run block and fills a single slot of DialerCallBinding.
                        DialpadBinding(
                            dialPad as ConstraintLayout,
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad0Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad0Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad1Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad1Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad2Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad2Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad3Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad3Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad4Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad4Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad5Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad5Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad6Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad6Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad7Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad7Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad8Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad8Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpad9Holder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpad9Holder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpadAsteriskHolder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpadAsteriskHolder)}"),
                            ViewFinder.findChildViewById<LinearLayout>(dialPad, R.id.dialpadHashtagHolder) ?: throw NullPointerException("Missing required view with ID: ${dialPad.resources.getResourceName(R.id.dialpadHashtagHolder)}")
                        )
                    },
                    ViewFinder.findChildViewById<ImageView>(view, R.id.dialpad_close) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialpad_close)}"),
                    ViewFinder.findChildViewById<MyEditText>(view, R.id.dialpad_input) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialpad_input)}"),
                    run {
                        // dialpad_input_holder is required but not stored, and dialpad_wrapper is
                        // the LinearLayout handed to the binding.
                        ViewFinder.findChildViewById<RelativeLayout>(view, R.id.dialpad_input_holder) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialpad_input_holder)}")
                        // This lookup runs after the dialpad_input lookup outside the block, so
                        // argument order still follows the layout's ID sequence here.
                        ViewFinder.findChildViewById<LinearLayout>(view, R.id.dialpad_wrapper) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dialpad_wrapper)}")
                    },
                    ViewFinder.findChildViewById<View>(view, R.id.glLeft) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glLeft)}"),
                    run {
                        // Six guidelines, from glMid through glPartitionV, must be present in the
                        // layout, yet none of them is kept.
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glMid) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glMid)}")
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glPartitionHL1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glPartitionHL1)}")
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glPartitionHL2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glPartitionHL2)}")
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glPartitionHR1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glPartitionHR1)}")
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glPartitionHR2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glPartitionHR2)}")
                        // glPartitionV is the last guideline checked before glRight supplies the
                        // block's value.
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glPartitionV) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glPartitionV)}")
                        // glRight is requested as a plain View, like glLeft above, so it is
                        // accepted whatever its actual class. It is the only view from this block
                        // that reaches DialerCallBinding.
                        ViewFinder.findChildViewById<View>(view, R.id.glRight) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glRight)}")
                    },
                    run {
                        // glTop is required and then dropped, and hold_status_label on the next
                        // line becomes the argument.
                        ViewFinder.findChildViewById<Guideline>(view, R.id.glTop) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.glTop)}")
                        // Being the block's last expression, this TextView is what the binding
                        // stores for this slot.
                        ViewFinder.findChildViewById<TextView>(view, R.id.hold_status_label) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hold_status_label)}")
                    },
                    run {
                        // imageView is only checked for existence, and imgBT fills this slot as an
                        // AppCompatImageView.
                        ViewFinder.findChildViewById<ImageView>(view, R.id.imageView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}")
                        ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imgBT) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgBT)}")
                    },
                    run {
                        // Three lookups run in a row: imgCallStatus and incoming_call_holder are
                        // required yet unused, and ivArrow is what the block returns.
                        ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imgCallStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgCallStatus)}")
                        // A missing incoming_call_holder is reported only when imgCallStatus
                        // exists, because imgCallStatus is checked first.
                        ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.incoming_call_holder) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.incoming_call_holder)}")
                        ViewFinder.findChildViewById<ImageView>(view, R.id.ivArrow) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivArrow)}")
                    },
                    ViewFinder.findChildViewById<ImageView>(view, R.id.ivBg) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivBg)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.ll1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll1)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.ll2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll2)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.ll3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll3)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llBluetooth) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llBluetooth)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llCallAdd) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llCallAdd)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llCallHold) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llCallHold)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llKeypad) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llKeypad)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMsg1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMsg1)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMsg2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMsg2)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMsg3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMsg3)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMsg4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMsg4)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMsg5) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMsg5)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llMute) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llMute)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llSendMessage) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llSendMessage)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llSlideUpDownView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llSlideUpDownView)}"),
                    ViewFinder.findChildViewById<LinearLayout>(view, R.id.llSpeaker) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llSpeaker)}"),
                    run {
                        // llStatusTimer is checked and then dropped, and the RippleBackground
                        // loutCallHangUp becomes the argument.
                        ViewFinder.findChildViewById<LinearLayout>(view, R.id.llStatusTimer) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llStatusTimer)}")
                        // The typed lookup matches the view by ID and returns it as
                        // RippleBackground.
                        ViewFinder.findChildViewById<RippleBackground>(view, R.id.loutCallHangUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loutCallHangUp)}")
                    },
                    ViewFinder.findChildViewById<RippleBackground>(view, R.id.loutCallPickUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loutCallPickUp)}"),
                    ViewFinder.findChildViewById<ClickableMotionLayout>(view, R.id.mlHangUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.mlHangUp)}"),
                    ViewFinder.findChildViewById<ClickableMotionLayout>(view, R.id.mlPickUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.mlPickUp)}"),
                    run {
                        // on_hold_caller_name must exist but is not kept, and on_hold_label is
                        // passed on.
                        ViewFinder.findChildViewById<TextView>(view, R.id.on_hold_caller_name) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.on_hold_caller_name)}")
                        ViewFinder.findChildViewById<TextView>(view, R.id.on_hold_label) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.on_hold_label)}")
                    },
                    run {
                        // on_hold_status_holder is checked only. The block returns the rootLayout
                        // LinearLayout, which is a child found by the search and differs from the
                        // ConstraintLayout root cast at the start.
                        ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.on_hold_status_holder) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.on_hold_status_holder)}")
                        // This lookup searches the root's descendants, not the root itself, so a
                        // view with this ID must sit inside the inflated tree.
                        ViewFinder.findChildViewById<LinearLayout>(view, R.id.rootLayout) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootLayout)}")
                    },
                    ViewFinder.findChildViewById<RecyclerView>(view, R.id.rvCallerList) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvCallerList)}"),
                    ViewFinder.findChildViewById<View>(view, R.id.scaleBigHangUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scaleBigHangUp)}"),
                    ViewFinder.findChildViewById<View>(view, R.id.scaleBigPickUp) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scaleBigPickUp)}"),
                    run {
                        // scalePickUpBG is checked and then dropped. shapeCard, typed only as
                        // View, is what the binding receives.
                        ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.scalePickUpBG) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scalePickUpBG)}")
                        ViewFinder.findChildViewById<View>(view, R.id.shapeCard) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shapeCard)}")
                    },
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtAddCall) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtAddCall)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtBTConnected) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtBTConnected)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtCallStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtCallStatus)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtHold) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtHold)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtKeypad) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtKeypad)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtMute) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtMute)}"),
                    ViewFinder.findChildViewById<TextView>(view, R.id.txtSpeaker) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtSpeaker)}")
                )
            }
            // Bluetooth branch. getSystemService returns a nullable object, and the non-null cast
            // makes this branch throw rather than return null on a device that reports no such
            // service. Any index other than 0 or 1 skips this branch and falls through to the else
            // branch, which builds a fresh AvatarLoader from the activity on every call.
            1 -> {
                (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            }
            else -> {
                (AvatarLoader(activity))
            }
        }
    }
}
