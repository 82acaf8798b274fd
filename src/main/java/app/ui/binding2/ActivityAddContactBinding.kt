/*
 * Inflates the add-contact layout and gathers its views into one object with typed fields. inflate
 * checks a fixed sequence of child IDs in turn. It keeps the views the binding exposes, only
 * checks the others for presence, and casts the root to ConstraintLayout. If any required child is
 * missing, it throws NullPointerException naming the first missing ID by resource name. Otherwise
 * it returns the binding built from the kept views, with the unattached root for the caller to
 * place.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/** Binding of activity_add_contact: the name, work and note fields, the rows' containers, photo, account and save. */
class ActivityAddContactBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etFirstName: TextInputEditText,
    @JvmField val etJobCompany: TextInputEditText,
    @JvmField val etJobDepartment: TextInputEditText,
    @JvmField val etJobTitle: TextInputEditText,
    @JvmField val etLastName: TextInputEditText,
    @JvmField val etMiddleName: TextInputEditText,
    @JvmField val etNamePrefix: TextInputEditText,
    @JvmField val etNote: TextInputEditText,
    @JvmField val etPhoneticFirstName: TextInputEditText,
    @JvmField val etPhoneticLastName: TextInputEditText,
    @JvmField val etPhoneticMiddleName: TextInputEditText,
    @JvmField val etSuffixName: TextInputEditText,
    @JvmField val groupContactName: Group,
    @JvmField val imgAccount: ShapeableImageView,
    @JvmField val imgBack: AppCompatImageView,
    @JvmField val imgExpandName: AppCompatImageView,
    @JvmField val imgAvatar: ShapeableImageView,
    @JvmField val imgRemoveNote: AppCompatImageView,
    @JvmField val imgRemoveWorkInfo: AppCompatImageView,
    @JvmField val imgDone: AppCompatImageView,
    @JvmField val layoutAccount: LinearLayoutCompat,
    @JvmField val layoutAddresses: LinearLayoutCompat,
    @JvmField val layoutEmails: LinearLayoutCompat,
    @JvmField val layoutEvents: LinearLayoutCompat,
    @JvmField val layoutPhones: LinearLayoutCompat,
    @JvmField val layoutWebsites: LinearLayoutCompat,
    @JvmField val progressbar: LinearProgressIndicator,
    @JvmField val tvAccountName: MaterialTextView,
) {
    // Only inflate lives here; @JvmStatic lets Java callers write
    // ActivityAddContactBinding.inflate(inflater).
    companion object {
        // The add-contact layout's inflation, moved out of the merged app.ui.binding.ViewBindingFactory (its kind 19).
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): ActivityAddContactBinding {
            // Inflated with no parent and not attached, so the root's layout_ attributes have no
            // parent to be resolved against and are dropped.
            val view: android.view.View = layoutInflater.inflate(LayoutIds.activity_add_contact, null, false)
            // Required children are looked up in order; the first missing one is reported
            var missingId: Int = ViewIds.cl_account_panel
            // missingId is set just before each lookup. So when a lookup returns null and
            // leaves this block, missingId still names the view that was not found. Lookups
            // whose result is dropped still make that view required.
            run {
                // findChildViewById searches the root's descendants and returns null when the
                // inflated view is not a ViewGroup. So a non-group root already fails here,
                // reported as cl_account_panel.
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.cl_address
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_email
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_events
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_name
                // The name section's container is required even though the binding exposes only
                // its fields and the group.
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_note
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_organization
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_phone_number
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.cl_website
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.et_first_name
                // From here most results are kept. Each kept val becomes a constructor argument
                // below, while a dropped result still makes its view required.
                val firstName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_job_company
                val jobCompany = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_job_department
                val jobDepartment = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_job_title
                val jobTitle = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_last_name
                val lastName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_middle_name
                val middleName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_name_prefix
                val namePrefix = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_note
                val note = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_phonetic_first_name
                val phoneticFirstName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_phonetic_last_name
                val phoneticLastName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_phonetic_middle_name
                val phoneticMiddleName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.et_suffix_name
                val suffixName = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
                missingId = ViewIds.group_contact_name
                // A ConstraintLayout Group only refers to other views by ID. Changing its
                // visibility affects whichever views the layout lists in it.
                val groupContactName = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
                missingId = ViewIds.img_account_preview
                // img_account_preview fills the binding's imgAccount field, not a field named
                // after its ID.
                val accountPreview = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_add_contact_number
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_address
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_back
                // Becomes imgBack.
                val back = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_email
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_events
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_name
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_name_more_fields_indicator
                // Becomes imgExpandName.
                val nameMoreFieldsIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_note
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_organization
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_profile_photo
                // img_profile_photo becomes imgAvatar.
                val profilePhoto = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_remove_note
                val removeNote = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_remove_work_info
                val removeWorkInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_save_contact
                // img_save_contact becomes imgDone, the screen's save control.
                val saveContact = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.img_website
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = ViewIds.ll_account_view
                // ll_account_view becomes layoutAccount. ll_address, ll_emails, ll_events,
                // ll_phone_numbers and ll_website below become layoutAddresses, layoutEmails,
                // layoutEvents, layoutPhones and layoutWebsites.
                val accountView = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.ll_address
                val address = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.ll_emails
                val emails = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.ll_events
                val events = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.ll_phone_numbers
                val phoneNumbers = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                missingId = ViewIds.ll_website
                val website = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                // The root must be a ConstraintLayout. A different root type throws
                // ClassCastException rather than the missing-view error, and only after every
                // earlier lookup has succeeded.
                val root = view as ConstraintLayout
                // Reached only after the root cast has succeeded, so the remaining checks run only
                // for a ConstraintLayout root.
                missingId = ViewIds.progressbar
                val progressbar = ViewBindings.findChildViewById<LinearProgressIndicator>(view, missingId) ?: return@run
                missingId = ViewIds.save_to
                // save_to, scroll_view and the tl_ input layouts are presence checks only; the
                // binding reaches text through the et_ fields, not their layouts.
                ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.scroll_view
                ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
                missingId = ViewIds.tl_first_name
                // Each tl_ layout is required alongside its et_ field; a layout whose field exists
                // but whose tl_ wrapper is missing still fails.
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_job_company
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_job_department
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_job_title
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_last_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_middle_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_name_prefix
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_note
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_phonetic_first_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_phonetic_last_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_phonetic_middle_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tl_suffix_name
                ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
                missingId = ViewIds.toolbar
                // The toolbar is checked as a ConstraintLayout but not kept.
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = ViewIds.tv_account_name
                // Kept as tvAccountName, the binding's last field.
                val accountName = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                missingId = ViewIds.tv_contact_name
                // This is the final check; if tv_contact_name is missing, missingId names it in
                // the thrown message.
                ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
                // This return exits inflate itself, so the throw below is skipped. Arguments are
                // positional and must follow the constructor's parameter order. Many share a type,
                // so swapping firstName and lastName would still compile but bind the wrong view
                // to each field.
                return ActivityAddContactBinding(root, firstName, jobCompany, jobDepartment, jobTitle, lastName, middleName, namePrefix, note, phoneticFirstName, phoneticLastName, phoneticMiddleName, suffixName, groupContactName, accountPreview, back, nameMoreFieldsIndicator, profilePhoto, removeNote, removeWorkInfo, saveContact, accountView, address, emails, events, phoneNumbers, website, progressbar, accountName)
            }
            // This is reached only when a lookup failed. getResourceName throws
            // Resources.NotFoundException instead if the ID is unknown to these resources.
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(missingId)))
        }
    }
}
