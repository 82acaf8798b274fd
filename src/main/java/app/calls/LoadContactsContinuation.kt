package app.calls

import Ea.c_2
import P2.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.contacts2.I

internal class LoadContactsContinuation(
    private val owner: AccountRepository,
) {
    suspend fun collect(collector: FlowCollector<c_2>) {
        val q = f_2(owner.contactsSource)
        val accounts = I(q)
        // Emits once, after the account contacts are built on the IO dispatcher.
        collector.emit(withContext(Dispatchers.IO) { buildAccountContacts(accounts) })
    }
}
