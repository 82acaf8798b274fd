/*
 * Emits whether any blocked-number entry matches the ids through NumberListFilter kind 3, and
 * emits false without querying when the app is not the default dialer.
 */
package app.calls

import contacts.findAsync
import filters.NumberListFilter
import kotlinx.coroutines.flow.FlowCollector

internal class HasContactsContinuation(
    private val owner: ContactRepository,
    private val ids: List<Long>,
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        if (!owner.permissions.isDefaultDialer()) {
            collector.emit(false)
            return
        }
        val query = owner.contacts.blockedNumbers().query()
        query.withWhere(NumberListFilter(3, ids))
        val firsts = query.findAsync()
        collector.emit(firsts.isNotEmpty())
    }
}
