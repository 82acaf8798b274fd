/*
 * Loads call log entries for the history screen from one of two saved-state inputs: a list of
 * phone numbers under "number" or a contact id under "contact_id". Each input drops its unset
 * value, then flatMapLatest switches to a fresh loader flow, run on the IO dispatcher, whenever
 * the input changes, cancelling the previous one. Both streams are merged, and every result is
 * pushed into a replaying shared flow that the screen collects.
 */
package contacts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.calls.CallLogByNumbersLoader
import app.calls.ContactNumbersQuery
import app.calls.ContactRepository2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.calllog.CallLogItem

@HiltViewModel
class CallHistoryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val callLogRepository: ContactRepository2,
) : ViewModel() {

    /**
     * Defaults to an empty list, which the filter below skips, so no number query starts until
     * numbers are set.
     */
    private val numbers = savedStateHandle.getStateFlow<List<String>>("number", emptyList())
    /**
     * -1 marks "no contact" and is filtered out, so the contact query only runs for a real id.
     */
    private val contactId = savedStateHandle.getStateFlow("contact_id", -1L)

    // Replays the latest call log list to new collectors
    private val refreshChannel = MutableSharedFlow<List<CallLogItem>>(replay = 1)
    val refreshFlow = refreshChannel.asSharedFlow()

    init {
        val items =
            numbers
                .filter { it.isNotEmpty() }
                .map { it.distinct() }
                .flatMapLatest { d ->
                    CallLogByNumbersLoader(d, callLogRepository)
                        .callLogsForContactNumbers
                        .flowOn(Dispatchers.IO)
                }
        val contactItems = contactId.filter { it != -1L }.flatMapLatest { v ->
            ContactNumbersQuery(callLogRepository, v)
                .filteredCallLogs
                .flowOn(Dispatchers.IO)
        }

        // Whichever input emits most recently decides the list that collectors see.
        merge(items, contactItems)
            .onEach {
                refreshChannel.emit(it)
            }
            .launchIn(viewModelScope)
    }
}
