package app.calls

import contacts.AccountsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.ContactIdValue

internal class LoadContactsContinuation(
    private val owner: AccountRepository,
) {
    suspend fun collect(collector: FlowCollector<ContactIdValue>) {
        val q = AccountsQuery(owner.contactsSource)
        // Emits once, after the accounts are read on the IO dispatcher.
        collector.emit(withContext(Dispatchers.IO) { q.find() })
    }
}
