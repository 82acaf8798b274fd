package numberpreview

import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

/** The contacts permission result of the detail screen: once granted, the contact is read again. */
class ContactsPermissionCallback(
    private val request: PermissionRequest,
    private val activity: NumberPreviewActivity,
    private val kind: Int,
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        request.removeListener(this)
        if (result.allGranted()) activity.getViewModel().refresh()
    }
}
