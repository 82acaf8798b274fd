package app.contactdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.BlockedNumberRepository
import app.calls.ContactRepository
import app.calls.PhoneNumberLookup
import contactutil.phoneList
import dagger.hilt.android.lifecycle.HiltViewModel
import entities.Contact
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The contact detail screen's state: the contact of the "contact_id" extra (reloaded on refresh),
 * its numbers and their block state, the share text and the delete and block results.
 */
@HiltViewModel
class ContactDetailViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    val repository: ContactRepository,
) : ViewModel() {
    /** Each load's result; the last one is the contact shown. */
    val contacts = MutableSharedFlow<List<Contact>>(replay = 1)
    val contactDetails = contacts.map { it.firstOrNull() }
    val phoneNumbers = contacts.map { list -> list.firstOrNull()?.phoneList()?.mapNotNull { it.number } }
    val blockState = MutableStateFlow(false)
    val actions = MutableSharedFlow<Boolean>()

    /** Block toggle results (FlagCollector). */
    val optionChannel = MutableSharedFlow<Boolean>()
    val refreshes = optionChannel

    /** Texts to share (PhoneNumberSender). */
    val optionChannel2 = MutableSharedFlow<String>()
    val options = optionChannel2

    val shouldRefresh = handle.get<Boolean>("is_from_call_details") ?: false

    init {
        refresh()
    }

    fun refresh() {
        repository.getContact(handle.get<Long>("contact_id") ?: -1L)
            .flowOn(Dispatchers.IO)
            .onEach { contacts.emit(it ?: emptyList()) }
            .launchIn(viewModelScope)
    }

    /** Whether any of the numbers is on the blocked list. */
    fun refreshBlockState(numbers: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val blocked = BlockedNumberRepository(repository.contacts, repository.permissions, repository.phoneNumberParser,
                repository.telephonyManager).getBlockedNumbers().first().map { it.number }
            blockState.value = numbers.any { it in blocked }
        }
    }

    /** Blocks the contact's numbers, or unblocks them when one is blocked. */
    fun toggleBlock() {
        val numbers = contacts.replayCache.lastOrNull()?.firstOrNull()?.phoneList()?.mapNotNull { it.number } ?: return
        flow(PhoneNumberLookup(repository, ArrayList(numbers)))
            .flowOn(Dispatchers.IO)
            .onEach { FlagCollector(this).collect(it) }
            .launchIn(viewModelScope)
    }

    /** The contact as text: its name and numbers, one a line. */
    fun shareContact(contact: Contact) {
        viewModelScope.launch {
            PhoneNumberSender(this@ContactDetailViewModel)(
                (listOf(contact.displayName ?: "") + contact.phoneList().mapNotNull { it.number }).joinToString("\n"))
        }
    }

    fun onContactDeleted(deleted: Boolean) {
        viewModelScope.launch { actions.emit(deleted) }
    }
}
