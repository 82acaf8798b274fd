/*
 * Listens for app-op changes and posts an OverlayOpTask to the UI thread with the package name and
 * this listener. Type 0 uses an OverlayPermissionActivity as host, and other types use a
 * PermissionFragment's activity.
 */
package app.ui.permissions

import android.app.AppOpsManager
import app.database.nobackup.OverlayOpTask
import app.getstarted.PermissionFragment
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity

class AppOpsChangeListener(
    private val listenerType: Int,
    private val activity: Any
) : AppOpsManager.OnOpChangedListener {

    override fun onOpChanged(op: String, packageName: String) {
        when (listenerType) {
            0 -> {
                val activity = activity as OverlayPermissionActivity
                activity.runOnUiThread(OverlayOpTask(packageName, activity, this, 14))
            }
            else -> {
                val fragment = activity as PermissionFragment
                // A detached fragment returns a null activity here, so the change is dropped and
                // no task runs.
                fragment.activity?.runOnUiThread(
                    OverlayOpTask(fragment, packageName, this, 16)
                )
            }
        }
    }
}
