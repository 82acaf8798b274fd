/*
 * Handles taps on the after-call screen: kind 0 opens the dialer with the call's number filled in.
 * Any other kind restarts the app from its launcher entry and closes the after-call activity.
 */
package app.ui.aftercall

import android.content.Intent
import android.net.Uri
import android.view.View
import com.demo.aftercall.ui.activity.AfterCallActivity

class AfterCallClickListener : View.OnClickListener {

    val activity: AfterCallActivity
    val kind: Int

    constructor(activity: AfterCallActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // callDetails must already be set, because the !! throws before the try block is
                // reached.
                val number = activity.callDetails!!.phoneNumber
                try {
                    val i = Intent(Intent.ACTION_DIAL)
                    i.data = Uri.parse("tel:$number")
                    this.activity.startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val i = this.activity.packageManager.getLaunchIntentForPackage(this.activity.packageName)!!
                // With NEW_TASK, CLEAR_TASK discards the current task, so the launcher activity
                // starts as the new root.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.activity.startActivity(i)
                this.activity.finish()
            }
        }
    }
}
