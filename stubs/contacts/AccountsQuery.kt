// Stands in for the contacts library's accounts query: the device's accounts, as AccountManager
// lists them.
package contacts

import android.accounts.AccountManager
import model.ContactIdValue

class AccountsQuery(val contactsApi: ContactsSource) {
    fun find() = ContactIdValue(AccountManager.get(contactsApi.context).accounts.toList())
}
