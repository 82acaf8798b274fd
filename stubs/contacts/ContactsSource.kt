// Stands in for the contacts library's entry object (the API over ContactsContract that the
// repositories are handed); no registry here serves that library.
package contacts

import android.content.Context

class ContactsSource(val context: Context)
