package app.calls

import contacts.ContactsSource

/**
 * The contacts accounts side, over the contacts source.
 */
class AccountRepository(val contactsSource: ContactsSource)
