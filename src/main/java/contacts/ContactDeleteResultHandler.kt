package contacts

import app.resource.StringIds

class ContactDeleteResultHandler
    (
    val f: ContactsFragment,
) {

    /**
     * Show the result of a contact deletion to the user and drop the current selection.
     */
    suspend operator fun invoke(isDeleteSuccess: Boolean) {
        com.bumptech.glide.c_2.p0(
            f.fragmentActivity,
            f.fragmentActivity.getString(
                if (isDeleteSuccess) StringIds.contact_delete_successfully else if (!f.permissionManager.hasContactsPermission()) StringIds.permission_is_required else StringIds.common_error_message,
            )
        )
        // The selection is cleared whatever the outcome. The assertion throws if no list has
        // arrived yet to build the tracker.
        f.selectionTracker!!.clearSelection()
    }
}
