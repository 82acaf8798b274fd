/*
 * Receives permission results for CallActivity and updates its permissionRequestCount, which
 * CallControlClickListener reads to choose between asking again and showing a settings dialog.
 */
package app.calls2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.isMarshmallowOrLater
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

class PermissionResultCallback(private val activity: CallActivity,private val mode: Int) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {

        when (mode) {

            0 -> {

                // In mode 0 the result maps each requested permission to whether it was granted.
                val grantResults = result as Map<String, Boolean>

                if (grantResults.values.contains(false)) {

                    if (isMarshmallowOrLater()) {

                        val shouldShowRational =
                            activity
                                .requiredPermissions
                                .any { activity.shouldShowRequestPermissionRationale(it) }

                        // While Android still offers a rationale for any required permission, the
                        // count grows by one so a direct request can run again. Otherwise the
                        // count jumps to 2, and the next tap shows the settings dialog.
                        if (shouldShowRational) {
                            activity.permissionRequestCount++
                        } else {
                            activity.permissionRequestCount = 2
                        }
                    } else {
                        activity.permissionRequestCount = 2
                    }
                } else {
                    activity.refreshPermissions()
                }
                
            }

            else -> {
                // Other modes handle the return from a launched screen; the result code is ignored
                // and the permissions are checked again.
                result as ActivityResult
                
                activity.refreshPermissions()
            }
        }
    }

}
