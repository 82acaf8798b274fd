/*
 * Handles the results that the add-contact screen gets back from its activity-result launchers,
 * with the branch chosen by the kind given at construction. Kind 0 either starts camera capture or
 * shows the camera-permission text. Kind 1 decodes a picked image into the current contact state
 * and reloads the avatar. Any other kind sends a successful capture on to the uCrop screen. The
 * state it reads and writes lives on the activity (currentState, inputState, viewModel).
 */
package addcontact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import photo.BitmapPhoto
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import com.yalantis.ucrop.UCropActivity
import app.parcel.creators.AccountContact
import app.parcel.creators.NewContactState
import app.resource.StringIds
import java.io.File

/**
 * kind must suit the launcher's data: kind 1 casts it to Uri? and the default branch casts it to
 * ActivityResult, so a mismatch throws ClassCastException.
 */
class AddContactResultListener(
    private val activity: AddContactActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(data: Any?) {
        when (kind) {
            0 -> {
                // data is unused here; a true result from M leads to launchCameraCapture, and
                // false leads to p0 with the permission-required text.
                val granted = com.bumptech.glide.c_2.M(activity.inputState.context, "android.permission.CAMERA")
                if (granted) {
                    activity.launchCameraCapture()
                } else {
                    com.bumptech.glide.c_2.p0(activity, activity.getString(StringIds.camera_permission_required_description))
                }
            }
            1 -> {
                val galleryUri = data as Uri?
                if (galleryUri == null) return
                // A null uri or a null stream ends the callback with no state change and no
                // message.
                val input = activity.contentResolver.openInputStream(galleryUri) ?: return
                input.use {
                    try {
                        val bitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            val source = android.graphics.ImageDecoder.createSource(activity.contentResolver, galleryUri)
                            android.graphics.ImageDecoder.decodeBitmap(source)
                        } else {
                            @Suppress("DEPRECATION")
                            android.provider.MediaStore.Images.Media.getBitmap(activity.contentResolver, galleryUri)
                        }
                        // An existing contact gets the photo on its primary raw contact, and a new
                        // contact gets it on the state itself; other state types store nothing but
                        // still reach loadAvatar.
                        when (activity.currentState) {
                            is AccountContact -> {
                                val accountContact = activity.currentState as? AccountContact
                                if (accountContact != null) {
                                    val photoBitmap = bitmap!!
                                    val allRaws = accountContact.rawContacts
                                    val primaryRawId = accountContact.primaryRawId
                                    // Falls back to the first raw contact when none matches the primary id.
                                    val selectedRaw = allRaws.firstOrNull { it.id == primaryRawId }
                                        ?: allRaws.firstOrNull()
                                    // With no raw contacts, selectedRaw is null and no photo is
                                    // stored.
                                    selectedRaw?.photo = BitmapPhoto { photoBitmap }
                                }
                            }
                            is NewContactState -> {
                                val newContact = activity.currentState as? NewContactState
                                if (newContact != null) {
                                    val photoBitmap = bitmap!!
                                    newContact.photo = BitmapPhoto { photoBitmap }
                                }
                            }
                        }
                        activity.loadAvatar(galleryUri)
                    } catch (e: Exception) {
                        com.bumptech.glide.c_2.p0(activity, activity.getString(StringIds.common_error_message))
                    }
                }
            }
            else -> {
                val result = data as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled capture starts no crop.
                if (result.resultCode == -1) {
                    // uCrop 2.2.0 reads and writes the picture by its file path, so it gets file
                    // uris (its screen runs in this app).
                    val cropInputUri = Uri.fromFile(File(activity.viewModel.text ?: ""))
                    val cropOutputUri = Uri.fromFile(File(activity.viewModel.text ?: ""))
                    val cropIntent = Intent()
                    // The crop request carries both uris and a 16:9 aspect ratio under uCrop's
                    // extra keys, and its result returns with request code 69.
                    val options = Bundle().apply {
                        putParcelable("com.yalantis.ucrop.InputUri", cropInputUri)
                        putParcelable("com.yalantis.ucrop.OutputUri", cropOutputUri)
                        putFloat("com.yalantis.ucrop.AspectRatioX", 16f)
                        putFloat("com.yalantis.ucrop.AspectRatioY", 9f)
                    }
                    cropIntent.setClass(activity, UCropActivity::class.java)
                    cropIntent.putExtras(options)
                    activity.startActivityForResult(cropIntent, 69)
                }
            }
        }
    }
}
