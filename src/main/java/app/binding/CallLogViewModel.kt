/*
 * Turns the selected call filter and contact-load signals into repository queries and publishes
 * the results as shared flows. The filter feeds a count stream, whose result becomes a boolean in
 * shouldRequestPermissionFlow, while loadCallLogs reads the filtered logs once on the IO
 * dispatcher. Contacts are queried only after loadContacts sends a signal.
 */
package app.binding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calllog.CallLogFilterType
import app.calllog.CallLogItem
import app.calllog.ContactListItem
import app.calls.ContactRepository
import app.calls.ContactRepository2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * flatMapLatest requires opting in to ExperimentalCoroutinesApi.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class CallLogViewModel @Inject constructor(
    val callLogRepository: ContactRepository2,
    val contactRepository: ContactRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Whether the contacts tab is in selection mode (any contact selected). */
    val filterTypeFlow = Channel<Boolean>(Channel.CONFLATED)

    /** The letter last picked in the contacts tab's index; the list keeps it in view after updates. */
    var scrollIndicator: String? = null

    /**
     * As a StateFlow it skips values equal to the current one, so re-selecting the same filter
     * does not restart the count stream.
     */
    val selectedFilterType = MutableStateFlow(CallLogFilterType.ALL)

    /**
     * A replay of one gives a collector that subscribes after a load the latest list.
     */
    private val _callLogsFlow = MutableSharedFlow<MutableList<CallLogItem>>(replay = 1)
    val callLogsFlow = _callLogsFlow.asSharedFlow()

    val contactsFlow = MutableSharedFlow<Unit>()

    private val contactsFlowChannel = MutableSharedFlow<List<ContactListItem>>(replay = 1)
    val contactsFlow_ = contactsFlowChannel.asSharedFlow()

    private val shouldRequestPermission = MutableSharedFlow<Boolean>(replay = 1)
    val shouldRequestPermissionFlow = shouldRequestPermission.asSharedFlow()

    /**
     * Whether any call row is selected; the Recents tab shows its selection bars while true.
     */
    val selectionChannel = MutableSharedFlow<Boolean>()

    init {
        selectedFilterType.flatMapLatest { type ->
            callLogRepository.getCallLogCountByType(type)
        }.onEach {
            // A count of -1 emits false; any other count, 0 included, emits true.
            shouldRequestPermission.emit(it != -1)
        }.launchIn(viewModelScope)

        // Without replay, a signal sent while nothing collects is lost; a new signal cancels a
        // contacts query still in progress.
        contactsFlow.flatMapLatest {
            contactRepository.getContacts()
        }.onEach {
            contactsFlowChannel.emit(it.filterIsInstance<ContactListItem>())
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            loadCallLogs()
        }
    }

    fun loadContacts() {
        viewModelScope.launch { contactsFlow.emit(Unit) }
    }

    /** Deletes the contacts of the ids; emits whether the delete succeeded. */
    fun syncContacts(ids: List<Long>): Flow<Boolean> = contactRepository.deleteContacts(ids.toLongArray())

    fun loadCallLogs() {
        // The filter is read at call time, so a later filter change needs another call.
        val filterType = selectedFilterType.value
        flow {
            val callLogs = callLogRepository.getCallLogsByTypeFilter(filterType)
            emit(callLogs)
        }.flowOn(Dispatchers.IO)
            .onEach {
                // Only the query above runs on IO; each result is published here as a new mutable
                // copy.
                _callLogsFlow.emit(it.toMutableList())
            }.launchIn(viewModelScope)
    }

}
