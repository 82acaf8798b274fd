package addcontact

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import com.google.android.gms.internal.ads.Gd
import com.google.android.gms.internal.ads.tc_2
import app.parcel.creators.AccountContact
import contactmodel.AddressEntry
import contactmodel.EmailEntry
import app.parcel.creators.NewContactState
import contactmodel.PhoneEntry
import contactmodel.WebsiteEntry
import ui.ViewUtils
import app.views.OptionBinding
import app.views.ViewHolder

/**
 * kind picks the field type (0 phone, 1 address, 2 email, else website). owner and binding are
 * cast to that type's classes, so a mismatched kind throws ClassCastException.
 */
class ContactTextWatcher(
    private val owner: Any,
    private val binding: Any,
    private val activity: AddContactActivity,
    private val index: Int,
    private val kind: Int,
) : TextWatcher {

    /**
     * Only afterTextChanged does work; the other callbacks are no-ops for every kind.
     */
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
                // Text is trimmed before it is stored, so whitespace-only input counts as blank.
                val text = s.toString().trim()
                val phone = owner as PhoneEntry
                phone.updateNumber(text)
                // The remove icon's visibility follows whether the stored number is blank.
                ViewUtils.setVisible(
                    (binding as ViewHolder).imgRemove,
                    phone.getNumber().isNullOrBlank()
                )
                val current = activity.getCurrentState()
                if (current is AccountContact) {
                    // Checks phones across all raw contacts, not just this one. When all are
                    // filled, a new empty field is added, so one blank row stays available.
                    // Example: "123" and "" add nothing; typing into the second row adds a third.
                    val all = current.rawContacts.asSequence().map { it.phones }.flatten()
                    val allFilled = all.all { !it.getNumber().isNullOrBlank() }
                    if (allFilled) {
                        activity.addPhoneField(index)
                    }
                }
                val currentNew = activity.getCurrentState()
                if (currentNew is NewContactState) {
                    // A null phone list returns from the whole method. That is harmless only
                    // because this is the last step.
                    val allFilled = currentNew.phones?.all { !it.number.isNullOrBlank() } ?: return
                    if (allFilled) activity.addPhoneField(index)
                }
            }
            1 -> {
                val text = s.toString().trim()
                val address = owner as AddressEntry
                address.updateAddress(text)
                ViewUtils.setVisible(
                    (binding as tc_2).d as AppCompatImageView,
                    address.addressText().isNullOrBlank()
                )
                val current = activity.getCurrentState()
                if (current is AccountContact) {
                    // Same rule as phones: a new address row is added only when no address is
                    // blank.
                    val list = current.rawContacts.asSequence().map { it.addresses }.flatten().toList()
                    val allFilled = list.all { !it.addressText().isNullOrBlank() }
                    if (allFilled) activity.addAddressField(index)
                }
                val currentNew = activity.getCurrentState()
                if (currentNew is NewContactState) {
                    val allFilled = currentNew.addresses?.all { !it.address.isNullOrBlank() } ?: return
                    if (allFilled) activity.addAddressField(index)
                }
            }
            2 -> {
                val text = s.toString().trim()
                val email = owner as EmailEntry
                email.updateEmail(text)
                ViewUtils.setVisible(
                    (binding as Gd).d_3 as AppCompatImageView,
                    email.emailText().isNullOrBlank()
                )
                val current = activity.getCurrentState()
                if (current is AccountContact) {
                    // A new email row is added only when every email in every raw contact is
                    // non-blank.
                    val all = current.rawContacts.asSequence().map { it.emails }.flatten()
                    val allFilled = all.all { !it.emailText().isNullOrBlank() }
                    if (allFilled) {
                        activity.addEmailField(index)
                    }
                }
                val currentNew = activity.getCurrentState()
                if (currentNew is NewContactState) {
                    val allFilled = currentNew.emails?.all { !it.email.isNullOrBlank() } ?: return
                    if (allFilled) activity.addEmailField(index)
                }
            }
            else -> {
                val text = s.toString().trim()
                val website = owner as WebsiteEntry
                website.updateUrl(text)
                ViewUtils.setVisible(
                    (binding as OptionBinding).imgRemove,
                    website.getUrl().isNullOrBlank()
                )
                val current = activity.getCurrentState()
                if (current is AccountContact) {
                    // A new website row is added only when no stored URL is blank.
                    val all = current.rawContacts.asSequence().map { it.websites }.flatten()
                    val allFilled = all.all { !it.getUrl().isNullOrBlank() }
                    if (allFilled) {
                        activity.addWebsiteField(index)
                    }
                }
                val currentNew = activity.getCurrentState()
                if (currentNew is NewContactState) {
                    val allFilled = currentNew.websites?.all { !it.url.isNullOrBlank() } ?: return
                    if (allFilled) activity.addWebsiteField(index)
                }
            }
        }
    }
}
