// Stands in for the contacts library's delete query (contacts chosen by a where clause) and its
// result: the raw contacts of the matching contacts are deleted from the contacts provider.
package contacts

import android.provider.ContactsContract

class Delete(val contactsApi: ContactsSource) {
    var where: SelectionCriteria? = null

    fun commit(): Result {
        val w = where ?: return Result(false)
        val rows = contactsApi.context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, w.sql, w.args.toTypedArray())
        return Result(rows > 0)
    }

    class Result(val isSuccessful: Boolean)
}
