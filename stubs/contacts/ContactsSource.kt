// Stands in for the contacts library's entry object (the API over ContactsContract that the
// repositories are handed); no registry here serves that library. Only what the app calls:
// query() over the contacts provider's data rows, delete() of contacts, and blockedNumbers().
package contacts

import android.content.Context

class ContactsSource(val context: Context) {
    fun query() = Query(this)

    fun delete() = Delete(this)

    fun blockedNumbers() = BlockedNumbers(this)
}
