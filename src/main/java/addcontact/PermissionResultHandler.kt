/*
 * Reacts to the outcome of a permission request made by one of several screens, with caseId
 * choosing both how target is cast and what happens next. Case 0 is the add-contact camera flow, 1
 * deletes selected contacts, 2 is the home screen's permission check, 3 hands off to
 * PermissionActivity.handleResult, and every other id deletes selected call-log entries. Each
 * branch ends by removing this listener from requestChain, so the handler acts on one result only.
 * target must match the case, because the `as` casts throw ClassCastException otherwise.
 */
package addcontact

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.calllog2.OnboardingFactory
import app.calllog2.CallLogFragment
import app.calllog2.SelectionResultHandler
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.priroro.contact.phonedialer.presentation.features.permission.PermissionActivity
import contacts.ContactClickHandler
import contacts.ContactsFragment
import app.ui.permissions.CustomDialogFragment
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import helpers.CallHelper
import app.binding.HomeDialogListener
import app.binding.HomeFlowCollector
import kotlinx.coroutines.launch
import com.fondesa.kpermissions.request.PermissionRequest
import com.fondesa.kpermissions.PermissionStatus
import app.resource.StringIds

/**
 * Handles a permission result for the screen selected by [caseId] and then detaches
 * itself from [requestChain].
 */
class PermissionResultHandler(
    val requestChain: PermissionRequest,
    val target: Any,
    val caseId: Int
) : PermissionRequest.Listener {
    /**
     * The result holds one status per requested permission, and the kpermissions helpers
     * allGranted and anyPermanentlyDenied summarise it.
     */
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        when (caseId) {
            0 -> {
                val allGranted = result.allGranted()
                val activity = target as AddContactActivity
                // There are three outcomes: granted starts the capture, permanently denied goes to
                // settings, and a plain denial passes the camera description string to c_2.p0.
                if (allGranted) {
                    activity.launchCameraCapture()
                } else if (result.anyPermanentlyDenied()) {
                    // After a permanent denial the system no longer shows the prompt, so the user
                    // is sent to settings, with cameraLauncher handed to CallHelper.openSettings.
                    CallHelper.openSettings(activity, activity.cameraLauncher)
                } else {
                    com.bumptech.glide.c_2.p0(
                        activity,
                        activity.getString(StringIds.camera_permission_required_description)
                    )
                }
                // The listener detaches after handling, so a later request on the same chain does
                // not reach this handler again.
                requestChain.removeListener(this)
            }

            1 -> {
                if (result.allGranted()) {
                    (target as ContactsFragment).let {
                        // The message includes the current selection size, for example 3 for three
                        // selected contacts. selectionTracker is force-unwrapped, so it must be
                        // set before the request. Confirming forwards to ContactClickHandler with
                        // 2.
                        OnboardingFactory.create(
                            it.fragmentActivity.getString(StringIds.delete_contacts),
                            it.fragmentActivity.getString(
                                StringIds.delete_selected_contacts_description,
                                it.selectionTracker!!.selection.size()
                            ),
                            it.fragmentActivity.getString(StringIds.delete),
                            { confirmed -> ContactClickHandler(it, 2)(confirmed) }
                        ).show(it.fragmentActivity.supportFragmentManager, null)
                    }
                } else {
                    (target as ContactsFragment).fragmentActivity.let {
                        com.bumptech.glide.c_2.p0(it, it.getString(StringIds.contact_permisison_error))
                    }
                }
                requestChain.removeListener(this)
            }

            2 -> {
                // The order matters: a permanent denial is tested first, then any plain Denied
                // status, and call logs load only when every permission is granted.
                if (result.anyPermanentlyDenied()) {
                    (target as HomeActivity).apply {
                        val title = getString(StringIds.grant_permission)
                        val description = getString(StringIds.grant_permissions_in_settings_to_work_properly)
                        val dialog = CustomDialogFragment(HomeDialogListener(this, 3))
                        dialog.arguments = bundleOf(
                            "title" to title,
                            "description" to description
                        )
                        // The settings dialog cannot be dismissed with back or an outside touch,
                        // so the user must answer it through HomeDialogListener with 3.
                        dialog.isCancelable = false
                        setFinishOnTouchOutside(false)
                        dialog.show(supportFragmentManager, null)
                    }
                } else {
                    if (result.isNotEmpty() && result.any { it is PermissionStatus.Denied }) {
                        (target as HomeActivity).let {
                            com.bumptech.glide.c_2.p0(it, it.getString(StringIds.permission_is_required))
                        }
                    } else {
                        if (result.allGranted()) {
                            (target as HomeActivity).viewModel
                                .apply {
                                    // Call logs are loaded before the collector starts; the
                                    // collector runs in viewModelScope, so it lives as long as the
                                    // view model.
                                    loadCallLogs()
                                    viewModelScope.launch(block = HomeFlowCollector(this, null))
                                }
                        }
                    }
                }
                requestChain.removeListener(this)
            }

            3 -> {
                (target as PermissionActivity).handleResult()
                requestChain.removeListener(this)
            }

            else -> {
                // The fallback covers every caseId above 3 and treats target as a CallLogFragment.
                if (result.allGranted()) {
                    (target as CallLogFragment).let {
                        // This mirrors case 1 for call logs, but confirming goes to
                        // SelectionResultHandler with 1, and selectionTracker is read without a
                        // null assertion.
                        OnboardingFactory.create(
                            it.fragmentActivity.getString(StringIds.delete_calls),
                            it.fragmentActivity.getString(
                                StringIds.delete_selected_call_log_description,
                                it.selectionTracker.selection.size()
                            ),
                            it.fragmentActivity.getString(StringIds.delete),
                            SelectionResultHandler(it, 1)
                        ).show(it.fragmentActivity.supportFragmentManager, null)
                    }
                } else {
                    (target as CallLogFragment).fragmentActivity.let {
                        com.bumptech.glide.c_2.p0(it, it.getString(StringIds.calllog_permisison_error))
                    }
                }
                requestChain.removeListener(this)
            }
        }
    }
}
