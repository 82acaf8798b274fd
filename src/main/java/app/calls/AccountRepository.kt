package app.calls

import android.accounts.AccountManager
import contacts.ContactsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ContactIdValue

/**
 * The contacts accounts side, over the contacts source.
 */
class AccountRepository(val contactsSource: ContactsSource) {
    /** The device's accounts, once. */
    fun loadContacts(): Flow<ContactIdValue> = flow {
        emit(ContactIdValue(AccountManager.get(contactsSource.context).accounts.toList()))
    }
}
