package addcontact

import android.text.Editable
import android.text.TextWatcher
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import app.database.nobackup.ContactStateUtils
import extensions.hide
import extensions.show
import app.parcel.creators.AccountContact
import app.parcel.creators.ContactPhone
import app.parcel.creators.EditableValue
import app.parcel.creators.NewContactState
import app.parcel.creators.RawContact
import app.util.CommonUtils

/**
 * Text watcher shared by the add-contact form fields; [fieldId] selects the field whose
 * value is written into the current contact state.
 */
class ContactFieldWatcher(
    val activity: AddContactActivity,
    val fieldId: Int
) : TextWatcher {

    /**
     * Only afterTextChanged acts, so each edit reads the whole final text once rather than per
     * change span.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Fields 0 and 1 store nothing here and only refresh the remove button, the same as any id
        // outside 0 to 10.
        when (fieldId) {
            0,
            1 -> AddContactActivity.updateRemoveButtonVisibility(activity)

            2 -> {
                val imgNote = activity.binding.imgRemoveNote
                // The remove icon is shown only for text that is not blank after trimming, so
                // input of only spaces keeps it hidden.
                if (s.toString().trim().isNotBlank()) imgNote.show() else imgNote.hide()
                val state = activity.currentState
                // Create the entry that holds the note when the contact does not have one yet
                if (state is AccountContact && (ContactStateUtils.getRawContacts(state)
                        ?.let { xb.t_2.v1(it) } as ContactPhone?) == null ||
                    state is NewContactState && state.editable == null
                ) {
                    (activity.currentState as? AccountContact)?.let { account ->
                        val editable = EditableValue()
                        (xb.t_2.v1(account.rawContacts) as RawContact?)
                            ?.apply {
                                // The new EditableValue is passed through CommonUtils.copyIf with
                                // the raw contact's isPrimary flag before it is stored.
                                this.phone = CommonUtils.copyIf(editable, isPrimary)
                            }
                    }

                    (activity.currentState as? NewContactState)?.apply {
                        this.editable = CommonUtils.copyIf(EditableValue(), isPrimary)
                    }
                }

                // This write runs after the creation step above, so the first character typed
                // already has an entry to land in.
                if (activity.currentState is AccountContact) {
                    // If no entry is found, the safe calls end the chain and the edit is dropped
                    // without an error.
                    val state = (activity.currentState as? AccountContact)
                    (state?.let { ContactStateUtils.getRawContacts(it) }
                        ?.let { xb.t_2.v1(it) } as ContactPhone?)?.setNumber(s.toString().trim())
                } else if (activity.currentState is NewContactState) {
                    (activity.currentState as? NewContactState)?.editable?.text = s.toString().trim()
                }
            }

            3 -> {
                // An account contact writes to the contactData of the raw contact picked by
                // xb.t_2.v1, and a new contact writes to contactFormData. Text is trimmed before
                // it is stored, so the state can differ from what the field shows.
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setName(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        // If contactFormData returns null, the edit is silently ignored.
                        AddContactActivity.contactFormData(activity)
                            ?.name = s.toString().trim()
                }
            }

            4 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setOrganization(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.organization = s.toString().trim()
                }
            }

            5 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setTitle(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.title = s.toString().trim()
                }
            }

            6 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setAddress(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.address = s.toString().trim()
                }
            }

            7 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setWebsite(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.website = s.toString().trim()
                }
            }

            8 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setEvent(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.event = s.toString().trim()
                }
            }

            9 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setNickname(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.nickname = s.toString().trim()
                }
            }

            10 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { xb.t_2.v1(it) as RawContact? }
                        ?.contactData?.setGroup(s.toString().trim())
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.contactFormData(activity)
                            ?.group = s.toString().trim()
                }
            }

            else -> {
                // Unknown field ids fall back to refreshing the remove button and store nothing.
                AddContactActivity.updateRemoveButtonVisibility(activity)
            }
        }
    }

}
