/*
 * Holds the blocked-number list for its screen and reloads it from the repository. Loading
 * collects the repository flow, sets the loading flag when collection starts, and clears it after
 * each emitted list. Lists go out on a flow that replays the latest one, and blockEvents carries
 * one-shot signals with no replay. Factory builds the repository from the application.
 */
package app.block.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.BlockedNumberRepository
import app.parcel.creators.BlockedNumber
import kotlinx.coroutines.Dispatchers
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.calls.PermissionChecker
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BlockedNumberViewModel(
    val repository: BlockedNumberRepository
) : ViewModel() {

    /**
     * Without replay, a signal emitted while nothing collects is lost.
     */
    val blockEvents = MutableSharedFlow<Unit>()
    val blockEventsFlow = blockEvents.asSharedFlow()
    /**
     * A replay of 1 lets a collector that subscribes later get the latest list at once.
     */
    val numberEvents = MutableSharedFlow<List<BlockedNumber>>(replay = 1)
    val numberEventsFlow = numberEvents.asSharedFlow()
    /** True while a load of the list runs. */
    val loadingMutableState = MutableStateFlow(false)

    init {
        // The list starts loading as soon as the view model is created.
        loadBlockedNumbers()
    }

    /**
     * Each call starts a new collection that runs until viewModelScope is cleared.
     */
    fun loadBlockedNumbers() {

        // flowOn moves only the repository's upstream work to IO. The onStart and onEach steps run
        // in viewModelScope's context.
        repository.getBlockedNumbers()
            .flowOn(Dispatchers.IO)
            .onStart { loadingMutableState.value = true }
            .onEach {
                numberEvents.emit(it)
                // The flag is cleared after the first list arrives and stays false for later
                // lists.
                loadingMutableState.value = false
            }
            .launchIn(viewModelScope)
    }

    companion object {
        /** Builds the repository as ServiceProvider's kind 3 does (no Hilt view-model map here). */
        val Factory = viewModelFactory {
            initializer {
                // The !! throws if the creation extras carry no application.
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
                BlockedNumberViewModel(BlockedNumberRepository(ContactsSource(app), PermissionChecker(app),
                    PhoneNumberUtil.getInstance(), app.getSystemService(TelephonyManager::class.java)))
            }
        }
    }
}
