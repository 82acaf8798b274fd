package app.calls

import B0.m0_2
import X6.I
import kotlinx.coroutines.flow.FlowCollector

internal class HasContactsContinuation(
    private val owner: ContactRepository,
    private val ids: List<Long>,
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        // Without the default-dialer role, emits false and never queries.
        if (!owner.permissions.isDefaultDialer()) {
            collector.emit(false)
            return
        }
        val query = owner.source.a().i()
        query.a(m0_2(3, ids))
        val firsts = query.I()
        // True when any row matches the ids.
        collector.emit(firsts.isNotEmpty())
    }
}
