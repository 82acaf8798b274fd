package app.calls

import android.telephony.TelephonyManager
import app.calllog.FavoriteContact
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.parcel.creators.AccountContact
import app.parcel.creators.ContactItem
import app.parcel.creators.NewContactState
import contacts.ContactsSource
import entities.Contact
import contacts.insertRawContact
import contacts.loadContact
import contacts.updateContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The contacts side: the contacts list, a contact's phones, search and block toggles.
 */
class ContactRepository(
    val contacts: ContactsSource,
    val permissions: PermissionChecker,
    val phoneNumberParser: PhoneNumberUtil,
    val telephonyManager: TelephonyManager,
) {
    fun getContacts(): Flow<List<Any>> = flow { ContactIndexContinuation(this@ContactRepository).collect(this) }

    fun getContactPhoneNumbers(contactId: Long) = flow(ContactPhoneFetcher(this, contactId))

    fun getFavoriteContacts(): Flow<List<FavoriteContact>> = flow { FavoriteContactsContinuation(this@ContactRepository).collect(this) }

    /** Deletes the contacts of the ids; emits whether the delete succeeded. */
    fun deleteContacts(ids: LongArray): Flow<Boolean> = flow { SyncContactsContinuation(this@ContactRepository, ids).collect(this) }

    /** The contact of the id as a list (empty when it is gone, null without contacts permission). */
    fun getContact(contactId: Long): Flow<List<Contact>?> = flow { ContactLookupContinuation(this@ContactRepository, contactId).collect(this) }

    /** Deletes the one contact; emits whether the delete succeeded. */
    fun deleteContact(contact: Contact): Flow<Boolean> = flow { MatchRawContactsContinuation(this@ContactRepository, contact).collect(this) }

    /** The add-contact form's contact: a new one for id -1, else the saved contact of the id (none when it is gone). */
    fun loadContact(id: Long): Flow<ContactItem> = flow {
        (if (id == -1L) NewContactState() else contacts.loadContact(id))?.let { emit(it) }
    }

    /** Saves the edited contact; emits whether it was saved. */
    fun fetchContacts(contact: AccountContact): Flow<Boolean> = flow { emit(contacts.updateContact(contact)) }

    /** Inserts the new contact into its chosen account; emits whether it was saved. */
    fun fetchContact(contact: NewContactState): Flow<Boolean> = flow { emit(contacts.insertRawContact(contact, contact.account)) }
}
