/*
 * Reports whether any contact's phone matches a number. It compares exactly and by LIKE against
 * both the stored and normalized columns, and returns true when at least one row comes back.
 */
package telecom.callblock

import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import contactdb.ContactFilter
import contactdb.ProcessInfoBuilder
import contactdb.fetchAll
import contactdb.setSelection
import selection.eq
import selection.like
import selection.or

fun ContactLookupCoroutine(service: CallService, inputNumber: String): Boolean {
    val query = service.requestManager.query()
    val phoneColumns = ProcessInfoBuilder.Phone

    // The four conditions are joined with OR, so a match on any single column or pattern is
    // enough.
    query.setSelection(
        (phoneColumns.number eq inputNumber)
                or (phoneColumns.normalized eq inputNumber)
                or phoneColumns.number.like(inputNumber, "%placeholder%")
                or phoneColumns.normalized.like(inputNumber, "%placeholder%")
    )

    // The rows are only tested for emptiness, and the query runs on the caller's thread.
    return query.fetchAll(ContactFilter).isNotEmpty()
}
