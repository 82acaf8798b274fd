package app.calls

import Da.X0_2
import Da.a0_2
import X6.o
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ContactLookupContinuation(
    private val owner: ContactRepository,
    private val contactId: Long,
) {
    suspend fun collect(collector: FlowCollector<X0_2?>) {
        // Without contacts permission, emits null instead of querying.
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(null)
            return
        }
        val query = owner.source.b().apply {
            f(a0_2.Contact.a.o(contactId))
        }
        // Emits the rows for this contact id, read on the IO dispatcher.
        collector.emit(
            withContext(Dispatchers.IO) {
                query.f()
            }
        )
    }
}
