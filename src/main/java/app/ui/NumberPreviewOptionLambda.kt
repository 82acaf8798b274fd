/*
 * Acts on a tapped option of a number on the contact detail screen. The first argument picks the
 * action and the second is the phone number, with the NumberPreviewActivity taken from captured.
 * Option 0 places a call, 1 passes the hello string and the number on, and 2 opens the dialer with
 * the number filled in. Other values do nothing.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import com.priroro.contact.phonedialer.R as AppR
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import helpers.CallHelper

/**
 * A contact detail row's call, message or video-call icon: ComposeLambda2's branch for kinds
 * above 15 (the number preview's option callback) in a class of its own.
 */
class NumberPreviewOptionLambda(val kind: Int, val captured: Any?) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
                val changed = (p1 as Number).toInt()
                val phone = p2 as String
                val activity = captured as NumberPreviewActivity
                if (changed == 0) {
                    CallHelper.makeCall(
                        activity,
                        phone,
                        null,
                        activity.permissionManager,
                        com.bumptech.glide.c_2.Z(activity)
                    )
                } else if (changed == 1) {
                    val text = activity.getString(AppR.string.hello)
                    com.bumptech.glide.c_2.j0(activity, text, phone)
                } else if (changed == 2) {
                    dial(activity, phone)
                }
    }

    /**
     * ACTION_DIAL only opens the dialer with the tel: number filled in; no call is placed until
     * the user acts.
     */
    private fun dial(activity: NumberPreviewActivity, phone: String) =
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
}
