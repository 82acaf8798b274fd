/*
 * Keeps one contact-editor field in step with its model entry. After each edit it stores the
 * trimmed text in the phone, address, email or website object chosen by kind, and hides the
 * entry's remove icon while the text is blank. Once every entry of that type is filled, it adds a
 * fresh empty field of that type. For an existing contact the check covers the entries of all raw
 * contacts; for a new contact it covers the state's own list. Only afterTextChanged does any work,
 * and the other two callbacks are empty.
 */
package addcontact

import android.text.Editable
import android.text.TextWatcher
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import app.parcel.creators.AccountContact
import model.AddressData
import model.EmailData
import app.parcel.creators.NewContactState
import model.PhoneData
import model.WebsiteData
import viewutils.CollectionUtils
import databinding.ItemContactAddressBinding
import databinding.ItemContactEmailBinding
import databinding.ItemContactPhoneNumberBinding
import databinding.ItemContactWebsiteBinding

/**
 * owner and binding are cast by kind: 0 expects PhoneData with ItemContactPhoneNumberBinding, 1
 * expects AddressData with ItemContactAddressBinding, 2 expects EmailData with
 * ItemContactEmailBinding, and any other kind expects WebsiteData with ItemContactWebsiteBinding;
 * a mismatch throws ClassCastException.
 */
class ContactTextWatcher(
    private val owner: Any,
    private val binding: Any,
    private val activity: AddContactActivity,
    private val index: Int,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> { }
            1 -> { }
            2 -> { }
            else -> { }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> { }
            1 -> { }
            2 -> { }
            else -> { }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // The stored number has no leading or trailing whitespace, and text made only of
                // spaces is stored as an empty string, which counts as blank below.
                val text = s.toString().trim()
                val phone = owner as PhoneData
                phone.number = text
                CollectionUtils.hideIf(
                    (binding as ItemContactPhoneNumberBinding).imgRemove,
                    phone.number.isNullOrBlank()
                )
                val current = activity.currentState
                if (current is AccountContact) {
                    // all() on an empty sequence is true, so an existing contact with no phone
                    // entries also gets a new field, while one blank number in any raw contact
                    // blocks it.
                    val all = current.rawContacts.asSequence().map { it.phones }.flatten()
                    val allFilled = all.all { !it.number.isNullOrBlank() }
                    if (allFilled) {
                        // The argument is one less than the current child count, for example 2
                        // when layoutPhones holds 3 children.
                        activity.addPhoneField(activity.binding.layoutPhones.childCount - 1)
                    }
                }
                val currentNew = activity.currentState
                if (currentNew is NewContactState) {
                    // A null phone list returns from afterTextChanged without adding a field,
                    // while an empty list counts as all filled.
                    val allFilled = currentNew.phones?.all { !it.number.isNullOrBlank() } ?: return
                    if (allFilled) activity.addPhoneField(activity.binding.layoutPhones.childCount - 1)
                }
            }
            1 -> {
                val text = s.toString().trim()
                val address = owner as AddressData
                address.formattedAddress = text
                CollectionUtils.hideIf(
                    (binding as ItemContactAddressBinding).imgRemove,
                    address.formattedAddress.isNullOrBlank()
                )
                val current = activity.currentState
                if (current is AccountContact) {
                    // The same rule as the phone branch, applied to formatted addresses and
                    // layoutAddresses.
                    val list = current.rawContacts.asSequence().map { it.addresses }.flatten().toList()
                    val allFilled = list.all { !it.formattedAddress.isNullOrBlank() }
                    if (allFilled) activity.addAddressField(activity.binding.layoutAddresses.childCount - 1)
                }
                val currentNew = activity.currentState
                if (currentNew is NewContactState) {
                    val allFilled = currentNew.addresses?.all { !it.formattedAddress.isNullOrBlank() } ?: return
                    if (allFilled) activity.addAddressField(activity.binding.layoutAddresses.childCount - 1)
                }
            }
            2 -> {
                val text = s.toString().trim()
                val email = owner as EmailData
                email.address = text
                CollectionUtils.hideIf(
                    (binding as ItemContactEmailBinding).imgRemove,
                    email.address.isNullOrBlank()
                )
                val current = activity.currentState
                if (current is AccountContact) {
                    // Email entries follow the same fill check, keyed on address.
                    val all = current.rawContacts.asSequence().map { it.emails }.flatten()
                    val allFilled = all.all { !it.address.isNullOrBlank() }
                    if (allFilled) {
                        activity.addEmailField(activity.binding.layoutEmails.childCount - 1)
                    }
                }
                val currentNew = activity.currentState
                if (currentNew is NewContactState) {
                    val allFilled = currentNew.emails?.all { !it.address.isNullOrBlank() } ?: return
                    if (allFilled) activity.addEmailField(activity.binding.layoutEmails.childCount - 1)
                }
            }
            else -> {
                val text = s.toString().trim()
                val website = owner as WebsiteData
                website.url = text
                CollectionUtils.hideIf(
                    (binding as ItemContactWebsiteBinding).imgRemove,
                    website.url.isNullOrBlank()
                )
                val current = activity.currentState
                if (current is AccountContact) {
                    // A website counts as filled when its url is non-blank, and the same
                    // all-filled rule across raw contacts adds a field to layoutWebsites.
                    val all = current.rawContacts.asSequence().map { it.websites }.flatten()
                    val allFilled = all.all { !it.url.isNullOrBlank() }
                    if (allFilled) {
                        activity.addWebsiteField(activity.binding.layoutWebsites.childCount - 1)
                    }
                }
                val currentNew = activity.currentState
                if (currentNew is NewContactState) {
                    // For a new contact with no website list, the callback ends without adding a
                    // field.
                    val allFilled = currentNew.websites?.all { !it.url.isNullOrBlank() } ?: return
                    if (allFilled) activity.addWebsiteField(activity.binding.layoutWebsites.childCount - 1)
                }
            }
        }
    }
}
