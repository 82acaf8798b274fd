/*
 * Emits the first contact whose id equals contactId, queried on the IO dispatcher; when none
 * matches, collect returns without emitting.
 */
package app.calls

import contacts.EntityTag
import contacts.SelectionCriteria
import entities.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FirstContactContinuation(
    private val owner: ContactRepository,
    private val contactId: Long,
) {
    suspend fun collect(collector: FlowCollector<Contact>) {
        val query = owner.contacts.query()
        // Kind 0 makes ContactIdFilter return the id equality criterion, which is cast to
        // SelectionCriteria here.
        query.where(ContactIdFilter(0, contactId).invoke(EntityTag) as SelectionCriteria)
        collector.emit(
            withContext(Dispatchers.IO) {
                query.find()
            }.firstOrNull()
                ?: return
        )
    }
}
