/*
 * Backs ContactRepository.getFavoriteContacts: collect runs a starred-only query and emits the
 * mapped results once as one list.
 */
package app.calls

import app.calllog.FavoriteContact
import contacts.EntityTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import querykit.equalTo

/**
 * The starred contacts, ordered by name; without read permission the list is empty.
 */
internal class FavoriteContactsContinuation(
    private val owner: ContactRepository,
) {
    suspend fun collect(collector: FlowCollector<List<FavoriteContact>>) {
        if (!owner.permissions.canReadContacts()) {
            collector.emit(emptyList())
            return
        }
        val query = owner.contacts.query().apply {
            where(equalTo(EntityTag.Contact.starred, 1))
            orderBy(EntityTag.Contact.displayName)
        }
        // Only find runs on IO; the emit stays on the collector's context, which a flow requires.
        val contacts = withContext(Dispatchers.IO) { query.find() }
        // The photo falls back to the thumbnail URI, and a null name becomes an empty string.
        collector.emit(contacts.map { FavoriteContact(it.id, it.photoUri ?: it.photoThumbnailUri, it.displayName ?: "") })
    }
}
