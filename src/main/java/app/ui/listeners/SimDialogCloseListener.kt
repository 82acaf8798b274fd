package app.ui.listeners

import android.view.View
import app.binding.SimCardDialog

/** The SIM dialog's close image, OnClickDispatcher's kind 9 in a class of its own. */
class SimDialogCloseListener(val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val dialog = target as SimCardDialog
                dialog.dismissInternal(false, false)
    }
}
