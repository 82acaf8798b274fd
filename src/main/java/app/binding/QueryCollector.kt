package app.binding

import kotlinx.coroutines.CoroutineScope

class QueryCollector(private val viewModel: SearchViewModel, private val query: String) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Emits the trimmed query to the view model's [SearchViewModel.searchQueryFlow].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Trimming makes queries that differ only in outer whitespace search the same text.
        viewModel.searchQueryFlow.emit(query.trim())
    }
}
