/*
 * Inflates the image picker layout, checks six child views in a fixed order and keeps four of them
 * plus the root. The first id not found is reported in a NullPointerException carrying its
 * resource name, so a broken layout fails at inflate rather than at first use.
 */
package app.ui.binding2

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import com.google.android.material.textview.MaterialTextView

/** Binding of fragment_image_picker: close, from camera, from gallery and remove photo. */
class FragmentImagePickerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imgClose: AppCompatImageView,
    @JvmField val tvFromCamera: MaterialTextView,
    @JvmField val tvFromGallery: MaterialTextView,
    @JvmField val tvRemovePhoto: MaterialTextView,
) {
    companion object {
        // The image picker layout's inflation, moved out of the merged app.ui.binding.ViewBindingFactory (its kind 20).
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): FragmentImagePickerBinding {
            val view: android.view.View = layoutInflater.inflate(LayoutIds.fragment_image_picker, null, false)
            // This follows the same first-missing-view scheme. Here the root cast comes last,
            // after all six lookups.
            var missingId: Int = ViewIds.img_close
            // run is inline, so return@run leaves only this block and falls through to the throw,
            // while the plain return below leaves inflate with the binding.
            run {
                val close = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_description
                // tv_description and tv_title must exist for inflate to succeed, yet neither is
                // stored.
                ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_from_camera
                val fromCamera = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_from_gallery
                val fromGallery = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_remove_photo
                val removePhoto = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_title
                ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                return FragmentImagePickerBinding(view as ConstraintLayout, close, fromCamera, fromGallery, removePhoto)
            }
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(missingId)))
        }
    }
}
