package addcontact

import app.calllog2.OnboardingFactory
import app.resource.StringIds
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import contacts.ContactClickHandler
import contacts.ContactsFragment

/**
 * The contacts tab's case (1) of PermissionResultHandler, moved out: the result of the contacts
 * permissions asked before a delete. It then detaches itself from [requestChain].
 */
class ContactsDeletePermissionHandler(
    val requestChain: PermissionRequest,
    val target: ContactsFragment,
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        if (result.allGranted()) {
            target.let {
                // The delete confirmation appears only once every permission is granted,
                // and its message shows the number of selected items.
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
            target.fragmentActivity.let {
                com.bumptech.glide.c_2.p0(it, it.getString(StringIds.contact_permisison_error))
            }
        }
        requestChain.removeListener(this)
    }
}
