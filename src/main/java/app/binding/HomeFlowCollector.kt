package app.binding

import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the contacts after a permission or default-dialer result: one request into the view
 * model's contacts query. The second argument is the unused continuation slot of its callers.
 */
class HomeFlowCollector(private val viewModel: CallLogViewModel, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.contactsFlow.emit(Unit)
    }
}
