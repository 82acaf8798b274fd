/*
 * Emits once the contacts whose id equals contactId, read on the IO dispatcher, or emits null
 * without contacts permission, so a denied lookup differs from an empty list.
 */
package app.calls

import contacts.EntityTag
import entities.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import querykit.equalTo

internal class ContactLookupContinuation(
    private val owner: ContactRepository,
    private val contactId: Long,
) {
    suspend fun collect(collector: FlowCollector<List<Contact>?>) {
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(null)
            return
        }
        val query = owner.contacts.query().apply {
            where(equalTo(EntityTag.Contact.id, contactId))
        }
        collector.emit(
            withContext(Dispatchers.IO) {
                query.find()
            }
        )
    }
}
