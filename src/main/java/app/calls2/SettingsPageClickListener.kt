package app.calls2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.getstarted.PermissionFragment

/**
 * The permission dialog's "Open Settings" button, moved out of the merged DialogClickListener (its
 * PermissionFragment kind): opens this app's page in system settings.
 */
class SettingsPageClickListener(private val kind: Int, sourceObject: Any?) : DialogInterface.OnClickListener {

    private var sourceObject: Any? = null

    init {
        this.sourceObject = sourceObject
    }

    override fun onClick(dialogInterface: DialogInterface, index: Int) {
        when (kind) {
            else -> (sourceObject as PermissionFragment)
                ?. let {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.requireContext().packageName, null)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        it.startActivity(this)
                    }
                }
        }
    }
}
