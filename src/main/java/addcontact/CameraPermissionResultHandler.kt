package addcontact

import app.resource.StringIds
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.request.PermissionRequest
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import helpers.CallHelper

/**
 * Add-contact's case (0) of PermissionResultHandler, moved out: the result of the camera
 * permission asked before taking a photo. It then detaches itself from [requestChain].
 */
class CameraPermissionResultHandler(
    val requestChain: PermissionRequest,
    val target: AddContactActivity,
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
                val allGranted = result.allGranted()
                val activity = target
                if (allGranted) {
                    activity.launchCameraCapture()
                } else if (result.anyPermanentlyDenied()) {
                    // Once a permission is permanently denied, the system no longer shows the
                    // request prompt, so the user is sent to settings.
                    CallHelper.openSettings(activity, activity.cameraLauncher)
                } else {
                    com.bumptech.glide.c_2.p0(
                        activity,
                        activity.getString(StringIds.camera_permission_required_description)
                    )
                }
                requestChain.removeListener(this)
    }
}
