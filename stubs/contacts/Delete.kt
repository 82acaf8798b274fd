// Stands in for the contacts library's delete query (contacts chosen by a where clause or by their
// ids) and its result: the raw contacts of the matching contacts are deleted from the contacts provider.
package contacts

import android.provider.ContactsContract
import querykit.isIn

class Delete(val contactsApi: ContactsSource) {
    var where: SelectionCriteria? = null

    val contactsIds = LinkedHashSet<Long>()

    fun commit(): Result {
        val w = where ?: contactsIds.takeIf { it.isNotEmpty() }?.let { EntityTag.Contact.id isIn it } ?: return Result(false)
        val rows = contactsApi.context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, w.sql, w.args.toTypedArray())
        return Result(rows > 0)
    }

    class Result(val isSuccessful: Boolean)
}
