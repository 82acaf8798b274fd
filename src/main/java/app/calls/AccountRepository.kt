package app.calls

import contacts.ContactsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ContactIdValue

/**
 * The contacts accounts side, over the contacts source.
 */
class AccountRepository(val contactsSource: ContactsSource) {
    /** Emits the device's accounts once, for the add-contact account picker. */
    fun loadContacts(): Flow<ContactIdValue> = flow { LoadContactsContinuation(this@AccountRepository).collect(this) }
}
