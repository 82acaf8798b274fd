package app.calls

import Da.G1_2
import Da.a0_2
import Da.d1_2
import Ga.e0_2
import Kc.P
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FirstContactContinuation(
    private val owner: ContactRepository,
    private val contactId: Long,
) {
    suspend fun collect(collector: FlowCollector<e0_2>) {
        val query = owner.source.P() as d1_2
        // Restricts the query to the single contact id.
        query.f(ContactIdFilter(0, contactId).invoke(a0_2) as G1_2)
        collector.emit(
            withContext(Aa.a_2.a) {
                query.f()
            }.firstOrNull()?.I()
                ?: return
        )
    }
}
