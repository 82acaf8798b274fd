/*
 * Routes a dialog button tap to the object passed in, according to kind. Kind 1 hands the d_2
 * object, the dialog and the button index to c_2.b. Kinds 2 and 4 dismiss the dialog before
 * running the action or confirm callback, while kind 3 calls onResult with an empty string, 0 and
 * false before dismissing. Any other kind does nothing.
 */
package app.calls2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialogs.ActionDialog
import app.dialogs.ConfirmDialog
import app.dialogs.ResultDialog
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.onesignal.notifications.internal.registration.impl.c_2
import com.onesignal.notifications.internal.registration.impl.d_2

/**
 * kind decides how sourceObject is cast: 0 CallActivity, 2 ActionDialog, 3 ResultDialog, 4
 * ConfirmDialog. A mismatched type throws ClassCastException.
 */
class DialogClickListener(private val kind: Int, sourceObject: Any?) : DialogInterface.OnClickListener {

    private var sourceObject: Any? = null

    init {
        this.sourceObject = sourceObject
    }

    override fun onClick(dialogInterface: DialogInterface, index: Int) {
        when (kind) {
            1 -> (sourceObject as d_2)
                ?. let { c_2.b(it, dialogInterface, index) }

            2 -> (sourceObject as ActionDialog)
                ?. let {
                    it.dialog?.dismiss()

                    it.onAction.invoke()
                }

            3 -> (sourceObject as ResultDialog).let {
                it.onResult.invoke("", 0, false)

                it.dialog?.dismiss()
            }

            4 -> (sourceObject as ConfirmDialog).let {
                it.dialog?.dismiss()

                it.onConfirm.invoke()
            }

        }
    }
}
