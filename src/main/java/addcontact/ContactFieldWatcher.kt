/*
 * Keeps the add-contact screen's contact state in step with its text fields. Each edit reaches
 * afterTextChanged, which branches on fieldId: ids 0, 1 and any id above 10 only refresh the
 * remove button, id 2 is the note, and ids 3 to 10 are name parts. Every write first checks
 * whether activity.currentState is an AccountContact or a NewContactState and stores trimmed text
 * in the place that shape uses; any other state type gets no write. The watcher keeps no state of
 * its own, so it reads currentState afresh on every edit.
 */
package addcontact

import android.text.Editable
import android.text.TextWatcher
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import app.database.nobackup.ContactStateUtils
import extensions.hide
import extensions.show
import contactdata.ContactDataUtils
import app.parcel.creators.AccountContact
import app.parcel.creators.EditableValue
import app.parcel.creators.NewContactState
import app.parcel.creators.RawContact

/**
 * Text watcher shared by the add-contact form fields; [fieldId] selects the field whose
 * value is written into the current contact state.
 */
class ContactFieldWatcher(
    val activity: AddContactActivity,
    val fieldId: Int
) : TextWatcher {

    /**
     * Only the settled text matters here, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs after every edit, so the state is written on each keystroke rather than on save, and
     * currentState follows the latest trimmed text of the field.
     */
    override fun afterTextChanged(s: Editable?) {
        when (fieldId) {
            // Ids 0 and 1 store nothing in the state; they only make the activity re-evaluate the
            // remove button.
            0,
            1 -> AddContactActivity.updateRemoveButtonVisibility(activity)

            // The note field works in three steps: show or hide the remove-note icon, make sure a
            // note entry exists, then write the text into that entry.
            2 -> {
                val imgNote = activity.binding.imgRemoveNote
                // Whitespace-only text counts as empty, so typing "   " hides the icon even though
                // the field is not empty.
                if (s.toString().trim().isNotBlank()) imgNote.show() else imgNote.hide()
                // This snapshot is used only for the existence check; the creation and the write
                // below read activity.currentState again.
                val state = activity.currentState
                // Create the entry that holds the note when the contact does not have one yet
                if (state is AccountContact && (ContactStateUtils.notes(state)
                        .let { it.firstOrNull() } as EditableValue?) == null ||
                    state is NewContactState && state.note == null
                ) {
                    (activity.currentState as? AccountContact)?.let { account ->
                        val editable = EditableValue()
                        (account.rawContacts.firstOrNull() as RawContact?)
                            ?.apply {
                                // The new EditableValue is passed through ContactDataUtils.bindTo with
                                // the raw contact's redaction flag before it is stored.
                                this.note = ContactDataUtils.bindTo(editable, rawContactRef)
                            }
                    }

                    (activity.currentState as? NewContactState)?.apply {
                        // A new contact keeps its note directly on the state object, so the entry
                        // is created there rather than on a raw contact.
                        this.note = ContactDataUtils.bindTo(EditableValue(), rawContactRef)
                    }
                }

                // For an account contact the text goes to the first entry returned by
                // ContactStateUtils.notes; if that list is still empty, the ?. chain stores
                // nothing.
                if (activity.currentState is AccountContact) {
                    val state = (activity.currentState as? AccountContact)
                    (state?.let { ContactStateUtils.notes(it) }
                        ?.let { it.firstOrNull() } as EditableValue?)?.text = s.toString().trim()
                } else if (activity.currentState is NewContactState) {
                    (activity.currentState as? NewContactState)?.note?.text = s.toString().trim()
                }
            }

            3 -> {
                // Fields 3 to 10 are the name's parts. An account contact writes to the name of its
                // first raw contact, and a new contact writes to getOrCreateNameData. Text is trimmed before
                // it is stored, so the state can differ from what the field shows.
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.namePrefix = s.toString().trim()
                else {
                    // A new contact may not have name data yet, so getOrCreateNameData supplies
                    // it; if that returns null, the ?. write is skipped.
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.namePrefix = s.toString().trim()
                }
            }

            // Same two-branch write as the prefix field; only the target property differs.
            4 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.firstName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.firstName = s.toString().trim()
                }
            }

            // The middle name follows the same rule: the account branch needs an existing name
            // object on the first raw contact.
            5 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.middleName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.middleName = s.toString().trim()
                }
            }

            // An account contact with no raw contacts, or a first raw contact without a name, gets
            // no write here, because every step is reached through ?.
            6 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.lastName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.lastName = s.toString().trim()
                }
            }

            // Only the new-contact branch can create name data; the account branch writes into
            // whatever name object already exists.
            7 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.nameSuffix = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.nameSuffix = s.toString().trim()
                }
            }

            // Phonetic fields 8 to 10 use the same account or new-contact split as the plain name
            // parts.
            8 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.phoneticFirstName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.phoneticFirstName = s.toString().trim()
                }
            }

            9 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.phoneticMiddleName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.phoneticMiddleName = s.toString().trim()
                }
            }

            10 -> {
                if (activity.currentState is AccountContact)
                    ((activity.currentState as? AccountContact)?.rawContacts)
                        ?.let { it.firstOrNull() as RawContact? }
                        ?.name?.phoneticLastName = s.toString().trim()
                else {
                    if (activity.currentState is NewContactState)
                        AddContactActivity.getOrCreateNameData(activity)
                            ?.phoneticLastName = s.toString().trim()
                }
            }

            else -> {
                // Any id outside 0 to 10 falls back to the remove-button refresh, the same as ids
                // 0 and 1.
                AddContactActivity.updateRemoveButtonVisibility(activity)
            }
        }
    }

}
