/*
 * Routes callback input by the mode fixed at construction. In mode 0 the argument is a menu index:
 * 0 opens the gallery for any image type, 1 requests camera permission and hands the result to
 * PermissionResultHandler, and 2 marks the photo removed and clears the avatar. Mode 1 takes a
 * Boolean and finishes the activity only when it is true. Any other mode shows a discard-changes
 * dialog whose callback is a mode-1 instance, so confirming that dialog closes the screen.
 */
package addcontact

import app.calllog2.OnboardingFactory
import app.parcel.creators.AccountContact
import app.parcel.creators.NewContactState
import app.resource.StringIds
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import fields.PhotoRemoved
import com.fondesa.kpermissions.extension.permissionsBuilder

class AddContactCallback(
    private val activity: AddContactActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The argument must be a Number here, or the cast throws; indices other than 0, 1
                // and 2 do nothing.
                when ((p1 as Number).toInt()) {
                    0 -> activity.galleryLauncher.launch("image/*")

                    1 -> {
                        val request = activity.permissionsBuilder(android.Manifest.permission.CAMERA).build()
                        request.addListener(PermissionResultHandler(request, activity, 0))
                        request.send()
                    }
                    2 -> {
                        val raw = activity.currentState
                        if (raw is AccountContact) {
                            // An existing contact can span several raw contacts, so each one gets
                            // the removal marker and none keeps its old photo.
                            raw.rawContacts.forEach { it.photo = PhotoRemoved }
                        } else {
                            (raw as? NewContactState)?.photo = PhotoRemoved
                        }
                        // ContactFormBinder loads a new contact's avatar from this uri, so
                        // clearing it keeps a later bind from showing the removed photo.
                        activity.viewModel.uri = null
                        activity.loadAvatar(null)
                    }
                }
            }
            1 -> {
                val confirmed = p1 as Boolean
                if (confirmed) activity.finish()
            }
            else -> {
                OnboardingFactory.create(
                    activity.getString(StringIds.discard_change),
                    activity.getString(StringIds.are_you_sure_you_want_to_discard_changes),
                    activity.getString(StringIds.discard),
                    AddContactCallback(activity, 1)
                ).show(activity.supportFragmentManager, null)
            }
        }
    }
}
