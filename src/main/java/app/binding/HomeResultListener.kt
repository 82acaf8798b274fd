/*
 * Reacts to results of activities launched from the home screen. When the permission checks pass,
 * each kind reloads call logs and starts HomeFlowCollector in the view model scope. Otherwise it
 * calls requestDefaultDialer with true.
 */
package app.binding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import app.calls.PermissionChecker
import kotlinx.coroutines.launch

class HomeResultListener(private val activity: HomeActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (activity.permissionManager.hasRequiredPermissions()) {
                    val viewModel = activity.viewModel
                    viewModel.loadCallLogs()
                    // HomeFlowCollector gets the view model and null and runs as the coroutine
                    // body; launch returns without waiting for it.
                    viewModel.viewModelScope.launch(block = HomeFlowCollector(viewModel, null))
                } else {
                    activity.requestDefaultDialer(true)
                }
            }
            else -> {
                val permissionManager: PermissionChecker = activity.permissionManager
                // Kind 0 checks only hasRequiredPermissions, while other kinds also require
                // isDefaultDialer; neither branch reads the result itself.
                if (permissionManager.isDefaultDialer() && permissionManager.hasRequiredPermissions()) {
                    val viewModel = activity.viewModel
                    viewModel.loadCallLogs()
                    viewModel.viewModelScope.launch(block = HomeFlowCollector(viewModel, null))
                } else {
                    activity.requestDefaultDialer(true)
                }
            }
        }
    }
}
