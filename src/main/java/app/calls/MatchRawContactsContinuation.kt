/*
 * Deletes the one given contact by its id and emits whether the delete commit, run on the IO
 * dispatcher, succeeded.
 */
package app.calls

import entities.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MatchRawContactsContinuation(
    private val owner: ContactRepository,
    private val rawContacts: Contact,
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        val query = owner.contacts.delete()
        val rawContactsSequence = arrayOf(rawContacts).asSequence()
        // Only the contact's id enters contactsIds, so the delete targets the contact by that id.
        query.contactsIds.addAll(rawContactsSequence.map { it.id })
        collector.emit(
            withContext(Dispatchers.IO) {
                query.commit()
            }.isSuccessful
        )
    }
}
