/*
 * Holds the add-contact screen state as shared flows fed by saved-state arguments and two
 * repositories. At init, account-repository results go to idChannel, and the contact loaded for
 * the current contactIdFlow id goes to contactChannel. Each account sent to accountChannel also
 * becomes an AccountContact in contactChannel. Extension functions in this package emit to these
 * channels and read from them.
 */
package addcontact

import android.accounts.Account
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.AccountRepository
import app.calls.ContactRepository
import app.parcel.creators.AccountContact
import app.parcel.creators.ContactItem
import app.ui.clicks.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.ContactIdValue

@OptIn(ExperimentalCoroutinesApi::class)
class ContactViewModel(
    stateHandle: SavedStateHandle,
    val contactRepository: ContactRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    var text: String? = null
    var uri: Uri? = null

    /**
     * Defaults to -1 when no id was saved; flatMapLatest in init cancels loading for the previous
     * id whenever this value changes.
     */
    val contactIdFlow: StateFlow<Long> =
        stateHandle.getStateFlow(CONTACT_ID_KEY, -1L)
    /**
     * Read once at construction and attached to every account-based contact.
     */
    private val phoneNumber: String? =
        stateHandle[NUMBER_KEY]

    /**
     * No replay, so states emitted while nothing is collecting are dropped.
     */
    val stateChannel = MutableSharedFlow<UiState>()
    val stateFlow: SharedFlow<UiState> = stateChannel.asSharedFlow()

    // Keeps the latest contact for later saving
    val contactChannel = MutableSharedFlow<ContactItem>(replay = 1)
    val contactFlow: SharedFlow<ContactItem> = contactChannel.asSharedFlow()

    /**
     * A replay of 1 lets late collectors receive the most recently loaded id value.
     */
    val idChannel = MutableSharedFlow<ContactIdValue>(replay = 1)
    val idFlow = idChannel.asSharedFlow()

    val accountChannel = MutableSharedFlow<Account>()
    val accountFlow = accountChannel.asSharedFlow()

    init {
        accountRepository.loadContacts().flowOn(Dispatchers.IO)
            .onEach { result ->
                idChannel.emit(result)
            }.launchIn(viewModelScope)
        contactIdFlow.flatMapLatest { id -> contactRepository.loadContact(id) }
            .onEach { result ->
                contactChannel.emit(result)
            }.launchIn(viewModelScope)
        // Creating a new contact by selecting a saved account
        accountChannel.onEach { account ->
            contactChannel.emit(AccountContact(account, phoneNumber))
        }.launchIn(viewModelScope)
    }

    companion object {
        const val CONTACT_ID_KEY: String = "contact_id"
        const val NUMBER_KEY: String = "number"
    }
}
