/*
 * Deletes every contact whose id is in ids and emits whether the commit succeeded; without
 * contacts permission it emits false and deletes nothing.
 */
package app.calls

import contacts.EntityTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import querykit.isIn

internal class SyncContactsContinuation(
    private val owner: ContactRepository,
    private val ids: LongArray,
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(false)
            return
        }
        val query = owner.contacts.delete()
        // ids is turned into a List for isIn, so [3, 7] selects contacts 3 and 7.
        query.where = EntityTag.Contact.id isIn ids.toList()
        collector.emit(
            withContext(Dispatchers.IO) {
                query.commit()
            }.isSuccessful
        )
    }
}
