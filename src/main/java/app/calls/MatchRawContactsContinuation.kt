package app.calls

import Da.l1_2
import Ga.V0_2
import Kc.G
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MatchRawContactsContinuation(
    private val owner: ContactRepository,
    private val rawContacts: V0_2,
) {
    /**
     * Adds the raw contact to the query before it runs, then emits one Boolean taken from its
     * result.
     */
    suspend fun collect(collector: FlowCollector<Boolean>) {
        val query = owner.source.G()
        val rawContactsSequence = arrayOf(rawContacts).asSequence()
        query.g.addAll(rawContactsSequence.map(l1_2(0, query.h)))
        query.b = false
        collector.emit(
            withContext(Aa.a_2.a) {
                query.e()
            }.b()
        )
    }
}
