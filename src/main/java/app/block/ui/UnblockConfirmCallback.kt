/*
 * When the dialog is confirmed, removes the number from the blocked list in the activity view
 * model's scope and hands each result to CollectBlockedFlagSuspend.
 */
package app.block.ui

import androidx.lifecycle.viewModelScope
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The unblock confirmation (MultiStepCallback's kind 0, moved out). */
class UnblockConfirmCallback(private val target: Any?, private val extra: Any?) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
                    // A false answer, meaning the dialog was declined, does nothing.
                    if (p0) {
                        val activity = target as BlockedNumberActivity

                        val viewModel = activity.viewModel
                        // extra must hold the number to unblock as a String, or the cast throws.
                        val number = extra as String


                        val repository = viewModel.repository
                        // The delete runs on the IO dispatcher, and launchIn binds it to
                        // viewModelScope, so it is cancelled when the view model is cleared.
                        repository.deleteNumberFlow(number).flowOn(Dispatchers.IO)
                            .onEach(CollectBlockedFlagSuspend(viewModel)).launchIn(viewModel.viewModelScope)

                    }
    }
}
