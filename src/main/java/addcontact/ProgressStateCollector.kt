/*
 * Maps each UiState from the view model to progress-bar visibility and closing the screen. Loading
 * shows the bar. Loaded hides it and finishes the activity. Empty hides it, passes the common
 * error message to c_2.p0 and then finishes. Any other state value matches no branch and changes
 * nothing.
 */
package addcontact

import app.resource.StringIds
import app.ui.clicks.UiState
import app.ui.clicks.UiStateEmpty
import app.ui.clicks.UiStateLoaded
import app.ui.clicks.UiStateLoading
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import kotlinx.coroutines.flow.FlowCollector
import viewutils.CollectionUtils

internal class ProgressStateCollector(
    private val activity: AddContactActivity,
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        when (value) {
            is UiStateEmpty -> {
                CollectionUtils.hide(activity.binding.progressbar)
                c_2.p0(activity, activity.getString(StringIds.common_error_message))
                activity.finish()
            }
            is UiStateLoading -> CollectionUtils.show(activity.binding.progressbar)
            is UiStateLoaded -> {
                CollectionUtils.hide(activity.binding.progressbar)
                activity.finish()
            }
        }
    }
}
