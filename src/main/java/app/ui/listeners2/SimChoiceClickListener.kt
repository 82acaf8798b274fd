package app.ui.listeners2

import android.view.View
import app.binding.SimCardDialog
import app.calllog.SIMAccount

/** A SIM row of the SIM dialog, ActionClickListener's kind 10 in a class of its own. */
class SimChoiceClickListener(val primary: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val dialog = primary as SimCardDialog
                val sim = extra as SIMAccount
                // The selection callback runs before the dialog's own follow-up call.
                dialog.simCardCallback?.invoke(sim)
                dialog.dismissInternal(false, false)
    }
}
