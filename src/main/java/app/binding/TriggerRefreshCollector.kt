package app.binding

import kotlinx.coroutines.CoroutineScope

/**
 * Emits a refresh request to the view model's [SearchViewModel.refreshTrigger].
 */
class TriggerRefreshCollector(private val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each request restarts the 200 ms debounce window in SearchViewModel.
        viewModel.refreshTrigger.emit(Unit)
    }
}
