// Stands in for the contacts library's hooks run before and after an API call (its logger and
// listeners); none are registered here, so they do nothing.
package execution

import contacts.CallerEntry

fun CallerEntry.beforeExecute() = Unit

fun CallerEntry.processResult(contactsApi: contacts.ContactsSource, result: Any) = Unit
