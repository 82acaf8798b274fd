package app.calls2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

/** DialogClickListener's kind 0: the call screen's permission dialog opens this app's settings page. */
class AppSettingsClickListener(private val sourceObject: CallActivity) : DialogInterface.OnClickListener {

    /**
     * The button index is ignored.
     */
    override fun onClick(dialogInterface: DialogInterface, index: Int) {
                (sourceObject as CallActivity).let {
                    // The dialog is dismissed before the settings page is started.
                    dialogInterface.dismiss()

                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

                        // The package scheme URI selects this app's own details page.
                        data = Uri.fromParts("package", it.packageName, null)

                        // Started from the activity itself, so no FLAG_ACTIVITY_NEW_TASK is
                        // needed, unlike a start from a non-activity context.
                        it.startActivity(this)
                    }
                }
    }
}
