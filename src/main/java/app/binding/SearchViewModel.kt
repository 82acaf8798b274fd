package app.binding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.CallLogRepository
import app.calls.ContactRepository
import app.calls.ContactSearchFetcher
import app.calls.LatestCallNumberLoader
import app.calls.NumberSearchLoader
import app.ui.binding.FlowBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip

/**
 * Searches contacts and the call log for the queries sent to [searchQueryFlow]
 * and publishes the results on [searchResults]. Requests sent to
 * [refreshTrigger] are debounced and answered on [refresh].
 */
class SearchViewModel(
    val callLogRepository: CallLogRepository,
    val contactRepository: ContactRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Whether the screen was opened for a search, read from the saved state.
     */
    val isForSearch: Boolean = savedStateHandle.get<Boolean>(IS_FOR_SEARCH_OPERATION) ?: false

    /**
     * Search queries; the latest one is replayed to new collectors.
     */
    val searchQueryFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * Result lists of the search queries.
     */
    val searchResultsFlow = MutableSharedFlow<List<CallLogEntry>>()

    /**
     * Read-only view of [searchResultsFlow].
     */
    val searchResults = searchResultsFlow.asSharedFlow()

    /**
     * Refresh requests.
     */
    val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * Values loaded from the call log on refresh requests.
     */
    val refreshFlow = MutableSharedFlow<String>()

    /**
     * Read-only view of [refreshFlow].
     */
    val refresh = refreshFlow.asSharedFlow()

    /**
     * Both pipelines run in viewModelScope and stop when the view model is cleared.
     */
    init {
        // transformLatest cancels the search of an older query when a newer one arrives, so stale
        // results never follow newer ones.
        searchQueryFlow
            .transformLatest { query: String ->
                if (query.isBlank()) {
                    // A blank query, empty or whitespace only, publishes an empty list without
                    // querying either repository.
                    emitAll(FlowBuilder(1, emptyList<CallLogEntry>()))
                } else {
                    // Contacts and call log are searched on the IO dispatcher and both
                    // results are zipped into one list.
                    val fetchContacts = FlowBuilder(
                        2,
                        ContactSearchFetcher(contactRepository, query, null)
                    ).flowOn(Dispatchers.IO)

                    val fetchNumbers = FlowBuilder(
                        2,
                        NumberSearchLoader(query, callLogRepository, null)
                    ).flowOn(Dispatchers.IO)
                    // Number matches come first in the combined list, then contacts. zip waits for
                    // one list from each flow, so nothing is published for a query if either emits
                    // nothing.
                    emitAll(fetchNumbers.zip(fetchContacts) { numbers, contacts -> numbers + contacts })
                }
            }
            .onEach { values: List<CallLogEntry> ->
                this.searchResultsFlow.emit(values)
            }
            .launchIn(viewModelScope)

        // Requests that arrive less than 200 ms apart collapse into one load, started 200 ms after
        // the last of them.
        refreshTrigger
            .debounce(200L)
            .transformLatest {
                // A load still running is cancelled when a newer request passes the debounce.
                emitAll(
                    FlowBuilder(2, LatestCallNumberLoader(callLogRepository, null)).flowOn(Dispatchers.IO)
                )
            }
            .onEach { value: String ->
                this.refreshFlow.emit(value)
            }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Saved state key telling whether the dial screen was opened for a search.
         */
        const val IS_FOR_SEARCH_OPERATION = "is_for_search_operation"
    }
}
