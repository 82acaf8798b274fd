/*
 * Handles a dialog's confirm click in one of two ways chosen by kind. It casts target, extra and
 * payload to the types that kind expects, so a mismatched object throws ClassCastException, and
 * any kind other than 1 or 2 does nothing. Kind 1 reads a number from a text field, unblocks the
 * edited entry if it changed, blocks the new value, then runs the controller's completion callback
 * and closes the dialog. Kind 2 validates a folder name, then creates the folder directly or asks
 * the host for storage access, and reports failures by toast.
 */
package language

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.calls.ui.ColorViewHolder
import app.calls.ui.ReminderColorAdapter
import app.calls.ui.ReminderNewFragment
import app.calls2.ActionDispatcher
import app.contacts.util.ContactsHelper
import app.resources2.PhoneTypeLabels
import com.google.android.material.textfield.TextInputEditText
import dialogs.BlockNumberController
import dialogs.FolderCallback
import dialogs.FolderController
import extensions.Extensions
import extensions.SdCardChecker
import extensions.StorageHelper
import files.FileUtils
import helpers.DeviceVersion
import java.io.File
import Sb.m_2
import Sb.v_2
import views.FolderDialogBinding
import xb.t_2

class ActionClickListener(
    private val target: Any,
    private val extra: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val dispatcher = target as ActionDispatcher
                val controller = extra as BlockNumberController
                val dialog = payload as AlertDialog
                // The number field is reached through the dispatcher's target rather than a
                // binding, so that target must be a TextInputEditText.
                val etBlockedNumber = dispatcher.target as TextInputEditText
                val newBlockedNumber = ContactsHelper.getTrimmedText(etBlockedNumber)
                val activity = controller.activity
                val originalBlockedNumber = controller.blockedNumber

                // Remove the previous entry when the number was edited
                if (originalBlockedNumber != null) {
                    val originalNumber = originalBlockedNumber.number
                    // Clearing the field of an existing entry also counts as an edit: the old
                    // number is unblocked and, because the new text is empty, nothing replaces it.
                    if (newBlockedNumber != originalNumber) {
                        Extensions.unblockNumber(activity, originalNumber)
                    }
                }

                // An empty field blocks nothing, but the completion callback and dismissal below
                // still run either way.
                if (newBlockedNumber.isNotEmpty()) {
                    // Store ".*" as a plain "*" wildcard
                    val numberToBlock = if (m_2.e0(newBlockedNumber, ".*", false)) {
                        v_2.b0(newBlockedNumber, ".*", "*")
                    } else {
                        newBlockedNumber
                    }

                    Extensions.blockNumber(activity, numberToBlock)
                }
                controller.onDone.invoke()
                dialog.dismiss()
            }

            2 -> {
                val binding = target as FolderDialogBinding
                val controller = extra as FolderController
                val dialog = payload as AlertDialog
                val etName = binding.etName as TextInputEditText
                val name = ContactsHelper.getTrimmedText(etName)
                val activity = controller.host

                // Each failed check shows a short toast and leaves the dialog open so the user can
                // correct the name. Because of this order, an empty name never reaches the
                // validity or existence checks.
                when {
                    name.isEmpty() -> Extensions.showToastRes(activity, PhoneTypeLabels.empty_name, 0)
                    !FileUtils.isValidName(name) -> Extensions.showToastRes(activity, PhoneTypeLabels.invalid_name, 0)
                    File(controller.parentPath, name).exists() -> Extensions.showToastRes(activity, PhoneTypeLabels.name_taken, 0)
                    else -> {
                        val newPath = "${controller.parentPath}/$name"
                        try {
                            when {
                                // Creation is tried in order. A path that is already writable and
                                // accessible finishes directly. An SD-card path asks the host for
                                // access with a FolderCallback marked 0, and a restricted path
                                // does the same marked 1. Otherwise mkdirs is tried, which also
                                // creates missing parents.
                                StorageHelper.isWritable(activity, newPath) && StorageHelper.isAccessible(activity, newPath) ->
                                    controller.onFolderReady(dialog, newPath)
                                SdCardChecker.isSdCardPath(activity, newPath) ->
                                    activity.requestSdCardAccess(newPath, FolderCallback(controller, newPath, dialog, 0))
                                StorageHelper.isRestricted(activity, newPath) ->
                                    activity.requestDocumentTreeAccess(newPath, FolderCallback(controller, newPath, dialog, 1))
                                File(newPath).mkdirs() ->
                                    controller.onFolderReady(dialog, newPath)
                                else -> {
                                    // This applies only on devices where scoped storage is
                                    // supported. If the value derived from the parent path is
                                    // empty, or matches the internal, SD-card or other root path
                                    // ignoring case, generic access is requested and the early
                                    // return skips the failure toast.
                                    if (DeviceVersion.isScopedStorageSupported()) {
                                        val rootPath = FileUtils.getParentPath(newPath)
                                        val volumeName = m_2.R0(rootPath, '/')
                                        if (volumeName.isEmpty() || volumeName.equals(Extensions.getInternalRootPath(activity), ignoreCase = true) ||
                                            volumeName.equals(Extensions.getSdCardRootPath(activity), ignoreCase = true) ||
                                            volumeName.equals(Extensions.getOtherRootPath(activity), ignoreCase = true)
                                        ) {
                                            activity.requestGenericAccess(newPath, FolderCallback(controller, dialog, newPath))
                                            return
                                        }
                                    }
                                    Extensions.showToast(
                                        activity,
                                        activity.getString(
                                            PhoneTypeLabels.could_not_create_folder,
                                            FileUtils.getFileName(newPath)
                                        ),
                                        0
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Extensions.showError(activity, e)
                        }
                    }
                }
            }

        }
    }
}
