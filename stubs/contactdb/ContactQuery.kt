// Stands in for the contacts library's phone-number query forms that ContactLookupCoroutine uses
// (no registry here serves that library): the phone fields, the where clause and fetching every match.
package contactdb

import contacts.EntityTag
import contacts.Query
import contacts.SelectionCriteria

object ContactFilter

object ProcessInfoBuilder {
    object Phone {
        val number = EntityTag.Phone.number
        val normalized = EntityTag.Phone.normalizedNumber
    }
}

fun Query.setSelection(selection: SelectionCriteria) = where(selection)

fun Query.fetchAll(filter: ContactFilter) = find()
