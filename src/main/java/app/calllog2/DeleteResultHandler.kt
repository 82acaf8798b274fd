/*
 * Reports the result of a call-log delete with a toast, then clears the selection; the list is
 * reloaded only on success.
 */
package app.calllog2

import app.resource.StringIds

class DeleteResultHandler(
    private val deleteResult: Boolean,
    private val fragment: CallLogFragment
) {

    fun run() {
        val context = fragment.fragmentActivity

        val messageRes = if (deleteResult) {
            StringIds.calllog_delete_successfully
        } else {
            // A failed delete without call-log permission shows the permission message; any other
            // failure shows the generic error.
            if (!fragment.permissionManager.hasCallLogPermission()) {
                StringIds.calllog_permisison_error
            } else {
                StringIds.common_error_message
            }
        }

        val message = context.getString(messageRes)
        context.showToast(message)

        // Clear selection always
        fragment.selectionTracker.clearSelection()

        // If delete was successful, reload calls
        if (deleteResult) {
            fragment.viewModel.loadCallLogs()
        }
    }
}
