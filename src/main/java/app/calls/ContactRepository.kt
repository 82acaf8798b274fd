package app.calls

import android.telephony.TelephonyManager
import app.calllog.FavoriteContact
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import entities.Contact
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

    fun deleteContact(contact: Contact): Flow<Boolean> = deleteContacts(longArrayOf(contact.id))
}
