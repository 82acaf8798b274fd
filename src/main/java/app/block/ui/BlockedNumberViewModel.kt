package app.block.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.BlockedNumberRepository
import app.parcel.creators.BlockedNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BlockedNumberViewModel(
    val repository: BlockedNumberRepository
) : ViewModel() {

    /**
     * No replay: events emitted while nobody collects are lost.
     */
    val blockEvents = MutableSharedFlow<Unit>()
    val blockEventsFlow = blockEvents.asSharedFlow()
    /**
     * replay = 1 gives a late collector the latest list at once.
     */
    val numberEvents = MutableSharedFlow<List<BlockedNumber>>(replay = 1)
    val numberEventsFlow = numberEvents.asSharedFlow()

    init {
        loadBlockedNumbers()
    }

    /**
     * Each call launches another collection in viewModelScope; earlier ones keep running until the
     * ViewModel is cleared.
     */
    fun loadBlockedNumbers() {

        repository.getBlockedNumbers()
            .flowOn(Dispatchers.IO)
            .onEach {
                numberEvents.emit(it)
            }
            .launchIn(viewModelScope)
    }
}
