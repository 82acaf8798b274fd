package app.calls

import B0.J_2
import Da.G1_2
import Da.a0_2
import Kc.w
import Q5.K
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SyncContactsContinuation(
    private val owner: ContactRepository,
    private val ids: LongArray,
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        // Without contacts permission, emits false and the query never runs.
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(false)
            return
        }
        val query = owner.source.w()
        query.g = (J_2(26, ids).invoke(a0_2) as G1_2).K(query.h) as G1_2
        // The query runs on the IO dispatcher, and its result gives the emitted Boolean.
        collector.emit(
            withContext(Dispatchers.IO) {
                query.d()
            }.b()
        )
    }
}
