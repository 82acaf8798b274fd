package app.binding

import android.telephony.TelephonyManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.calls.PermissionChecker
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import java.text.SimpleDateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calllog.CallLogEntry
import app.calls.ContactRepository2
import app.calls.ContactRepository
import app.calls.ContactSearchFetcher
import app.calls.LatestCallNumberLoader
import app.calls.NumberSearchLoader
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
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
    val callLogRepository: ContactRepository2,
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
                    emitAll(flowOf(emptyList<CallLogEntry>()))
                } else {
                    // Contacts and call log are searched on the IO dispatcher and both
                    // results are zipped into one list.
                    val fetchContacts = flow(
                        ContactSearchFetcher(contactRepository, query)
                    ).flowOn(Dispatchers.IO)

                    val fetchNumbers = NumberSearchLoader(query, callLogRepository)
                        .searchResultCallLogs.flowOn(Dispatchers.IO)
                    // Number matches come first in the combined list, then contacts. zip waits for
                    // one list from each flow, so nothing is published for a query if either emits
                    // nothing.
                    emitAll(fetchNumbers.zip(fetchContacts) { numbers, contacts -> numbers + contacts as List<CallLogEntry> })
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
                    LatestCallNumberLoader(callLogRepository).emitLatestCallNumber.flowOn(Dispatchers.IO)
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

        /** Builds the view model over the contacts and call-log repositories of the application. */
        val Factory = viewModelFactory {
            initializer {
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
                val contacts = ContactsSource(app)
                val permissions = PermissionChecker(app)
                val telephony = app.getSystemService(TelephonyManager::class.java)
                SearchViewModel(
                    ContactRepository2(app, contacts, permissions, PhoneNumberUtil.getInstance(), telephony, SimpleDateFormat("dd-MM-yyyy")),
                    ContactRepository(contacts, permissions, PhoneNumberUtil.getInstance(), telephony),
                    createSavedStateHandle()
                )
            }
        }
    }
}
