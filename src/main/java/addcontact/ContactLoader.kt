/*
 * Emits a loading state, then runs the repository operation that matches the replayed contact's
 * type and turns each boolean it emits into a loaded or empty state.
 */
package addcontact

import app.parcel.creators.AccountContact
import app.parcel.creators.NewContactState
import app.ui.clicks.UiStateEmpty
import app.ui.clicks.UiStateLoaded
import app.ui.clicks.UiStateLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the repository operation for the latest contact and
 * reports its boolean result as a UI state.
 */
suspend fun ContactViewModel.ContactLoader() {
    stateChannel.emit(UiStateLoading())
    // The replay cache is read without suspending, so if no contact has been emitted yet, or its
    // type matches neither branch, only the loading state is published.
    val contact = contactChannel.replayCache.firstOrNull()
    contact?.let {
        (when(it) {
            is AccountContact ->
                contactRepository.fetchContacts(it)
            is NewContactState ->
                contactRepository.fetchContact(it).flowOn(Dispatchers.IO)
            else -> null
        })?.collectLatest { success ->
            stateChannel.emit(
                when(success) {
                    true -> UiStateLoaded(Unit)
                    else -> UiStateEmpty()
                }
            )
        }
    }
}
