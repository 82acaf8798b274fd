/*
 * Fills the contact form from activity.currentState, which is either an AccountContact spread over
 * raw contacts or a NewContactState, and wires the form's click and text listeners. bind can run
 * again on the same binder. Each run detaches the text watchers recorded by the previous run,
 * empties the row containers and cancels the previous state collection, so listeners and rows do
 * not pile up. Each list section gets one row per stored item and then one empty field at the next
 * index. The view model's state flow is collected through ProgressStateCollector.
 */
package addcontact

import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.database.nobackup.ContactStateUtils
import app.parcel.creators.AccountContact
import app.parcel.creators.ContactItem
import app.parcel.creators.NewContactState
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewutils.CollectionUtils

class ContactFormBinder(private val activity: AddContactActivity) {

    /**
     * Holds the state-flow collection from the latest bind. It is cancelled before a new one
     * starts, so only one collector runs.
     */
    private var stateJob: Job? = null

    /**
     * Records every watcher this binder attached, paired with its view, so the next bind can
     * remove exactly those.
     */
    private val watchers = mutableListOf<Pair<TextView, TextWatcher>>()

    /** Populates the form from the activity's contact and wires all interactions; [item] is not read. */
    fun bind(item: ContactItem) {
        val vm = activity.viewModel
        val raw = activity.currentState
        // Detaching before the setText calls below keeps loaded values from reaching the previous
        // bind's watchers.
        watchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
        watchers.clear()

        // Avatar and initial avatar
        if (raw is AccountContact) {
            activity.loadAvatar(raw.photoUri)
            // The initial avatar uses the account name of the first raw contact that has one, or
            // null when none do.
            activity.updateInitialAvatar(
                raw.rawContacts.firstNotNullOfOrNull { it.account?.name }
            )
        } else if (raw is NewContactState) {
            activity.loadAvatar(vm.uri)
        }

        activity.binding.imgAvatar.setOnClickListener(AddContactClickListener(activity, 3))

        activity.binding.imgDone.setOnClickListener(AddContactClickListener(activity, 4))

        stateJob?.cancel()
        stateJob = vm.stateFlow
            .onEach(ProgressStateCollector(activity)::emit)
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .launchIn(activity.lifecycleScope)
        // For an existing contact only the first raw contact's name fills the fields; names on
        // other raw contacts are not shown.
        val editor = when (val raw = activity.currentState) {
            is AccountContact -> raw.rawContacts.firstOrNull()?.name
            is NewContactState -> raw.name
            else -> null
        }
        if (editor != null) {
            activity.binding.etNamePrefix.setText(editor.namePrefix)
            activity.binding.etFirstName.setText(editor.firstName)
            activity.binding.etMiddleName.setText(editor.middleName)
            activity.binding.etLastName.setText(editor.lastName)
            activity.binding.etSuffixName.setText(editor.nameSuffix)
            activity.binding.etPhoneticFirstName.setText(editor.phoneticFirstName)
            activity.binding.etPhoneticMiddleName.setText(editor.phoneticMiddleName)
            activity.binding.etPhoneticLastName.setText(editor.phoneticLastName)
            // The first name is left out: the group only holds the extra name fields
            val hide = listOf(
                editor.namePrefix,
                editor.nameSuffix,
                editor.middleName,
                editor.lastName,
                editor.phoneticFirstName,
                editor.phoneticMiddleName,
                editor.phoneticLastName
            ).all { it.isNullOrBlank() }
            // hide is true only when all seven extra parts are null or blank. For example, a
            // contact with only a first name gives true, while one that also has a last name gives
            // false.
            CollectionUtils.hideIf(activity.binding.groupContactName, hide)
        }

        // Name watchers are attached after the fields are filled, so loading the stored name is
        // not reported as an edit. Each field has its own mode.
        watch(activity.binding.etNamePrefix, 3)

        watch(activity.binding.etFirstName, 4)

        watch(activity.binding.etMiddleName, 5)

        watch(activity.binding.etLastName, 6)

        watch(activity.binding.etSuffixName, 7)

        watch(activity.binding.etPhoneticFirstName, 8)

        watch(activity.binding.etPhoneticMiddleName, 9)

        watch(activity.binding.etPhoneticLastName, 10)

        activity.binding.imgExpandName.setOnClickListener(AddContactClickListener(activity, 5))

        // The form is bound again when the chosen account replaces the new contact: the rows bound
        // for the replaced state go, so each row edits the state shown.
        activity.binding.run { listOf(layoutPhones, layoutEmails, layoutAddresses, layoutWebsites, layoutEvents) }
            .forEach { it.removeAllViews() }
        // Phones from all raw contacts are flattened in order, so indices run on across them. For
        // example, raw contacts with 2 and 1 phones give rows 0, 1 and 2 and an empty field at 3.
        // An empty list has lastIndex -1, so its empty field gets index 0.
        if (raw is AccountContact) {
            val phones = (
                raw.rawContacts.asSequence().map { it.phones }
            ).flatten().toList()
            phones?.forEachIndexed { index, phone -> activity.phoneView(index, phone) }
            if (phones != null) {
                activity.addPhoneField(phones.lastIndex + 1)
            }
        } else if (raw is NewContactState) {
            val phones = raw.phones
            phones?.forEachIndexed { index, phone -> activity.phoneView(index, phone) }
            if (phones != null) {
                activity.addPhoneField(phones.lastIndex + 1)
            }
        }

        // Emails follow the same flatten-then-append pattern as phones.
        if (raw is AccountContact) {
            val emails = (
                raw.rawContacts.asSequence().map { it.emails }
            ).flatten().toList()
            emails?.forEachIndexed { index, email -> activity.emailView(index, email) }
            if (emails != null) {
                activity.addEmailField(emails.lastIndex + 1)
            }
        } else if (raw is NewContactState) {
            val emails = raw.emails
            emails?.forEachIndexed { index, email -> activity.emailView(index, email) }
            if (emails != null) {
                activity.addEmailField(emails.lastIndex + 1)
            }
        }

        val companyItem = when {
            // Only the first work info is shown, even when several raw contacts carry one.
            raw is AccountContact -> ContactStateUtils.workInfos(raw).firstOrNull()
            raw is NewContactState -> raw.workInfo
            else -> null
        }
        if (companyItem != null) {
            activity.binding.etJobTitle.setText(companyItem.title)
            activity.binding.etJobDepartment.setText(companyItem.department)
            activity.binding.etJobCompany.setText(companyItem.company)
        }
        // The remove button shows only when at least one of title, department or company is
        // non-blank. It is also hidden when there is no work info at all.
        if (companyItem != null) {
            val ta = activity.binding.imgRemoveWorkInfo
            if (listOf(companyItem.title, companyItem.department, companyItem.company).all {
                    it.isNullOrBlank()
                }) {
                CollectionUtils.hide(ta)
            } else {
                CollectionUtils.show(ta)
            }
        } else {
            CollectionUtils.hide(activity.binding.imgRemoveWorkInfo)
        }

        // The job-field watchers are attached after the job texts are set, so loading those values
        // triggers none of them.
        watch(activity.binding.etJobTitle, 11)

        watch(activity.binding.etJobDepartment, 0)

        watch(activity.binding.etJobCompany, 1)

        activity.binding.imgRemoveWorkInfo.setOnClickListener(AddContactClickListener(activity, 6))

        // Addresses use the same indexing as phones, with the empty field placed after the last
        // stored address.
        if (raw is AccountContact) {
            val addrs = (
                raw.rawContacts.asSequence().map { it.addresses }
            ).flatten().toList()
            addrs?.forEachIndexed { idx, address -> activity.addressView(idx, address) }
            if (addrs != null) {
                activity.addAddressField(addrs.lastIndex + 1)
            }
        } else if (raw is NewContactState) {
            val addrs = raw.addresses
            addrs?.forEachIndexed { idx, address -> activity.addressView(idx, address) }
            if (addrs != null) {
                activity.addAddressField(addrs.lastIndex + 1)
            }
        }

        // This watcher is attached before etNote's text is set below, so the setText call there
        // reaches it, unlike the name and job fields.
        watch(activity.binding.etNote, 2)

        activity.binding.imgRemoveNote.setOnClickListener(AddContactClickListener(activity, 0))

        val noteText = when {
            // Only the first note is shown for an existing contact.
            raw is AccountContact -> ContactStateUtils.notes(raw).firstOrNull()?.text
            raw is NewContactState -> raw.note?.text
            else -> null
        }
        // With no note, the field is set to an empty string so no earlier text remains.
        activity.binding.etNote.setText(noteText ?: "")

        // Websites and then events repeat the per-section pattern: one row per stored item, then
        // an empty field at the next index.
        if (raw is AccountContact) {
            val websites = (
                raw.rawContacts.asSequence().map { it.websites }
            ).flatten().toList()
            websites?.forEachIndexed { idx, url -> activity.websiteView(idx, url) }
            if (websites != null) {
                activity.addWebsiteField(websites.lastIndex + 1)
            }
        } else if (raw is NewContactState) {
            val websites = raw.websites
            websites?.forEachIndexed { idx, url -> activity.websiteView(idx, url) }
            if (websites != null) {
                activity.addWebsiteField(websites.lastIndex + 1)
            }
        }

        if (raw is AccountContact) {
            val events = (
                raw.rawContacts.asSequence().map { it.events }
            ).flatten().toList()
            events?.forEachIndexed { idx, event -> activity.eventView(idx, event) }
            if (events != null) {
                activity.addEventField(events.lastIndex + 1)
            }
        } else if (raw is NewContactState) {
            val events = raw.events
            events?.forEachIndexed { idx, event -> activity.eventView(idx, event) }
            if (events != null) {
                activity.addEventField(events.lastIndex + 1)
            }
        }

        activity.binding.imgBack.setOnClickListener(AddContactClickListener(activity, 1))
    }

    private fun watch(view: TextView, mode: Int) {
        // Each field gets its own watcher, stored with its view so the next bind can detach it.
        val watcher = ContactFieldWatcher(activity, mode)
        view.addTextChangedListener(watcher)
        watchers += view to watcher
    }

}
