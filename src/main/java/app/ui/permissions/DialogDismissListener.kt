package app.ui.permissions

import android.app.Dialog
import android.view.View

// Type 0 closes the GetStartedActivity dialog, any other type the OverlayPermissionActivity one.
class DialogDismissListener(
    private val dialog: Dialog,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Whichever listenerType is given, a click dismisses the held dialog; the clicked view is
        // ignored.
        when (listenerType) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
