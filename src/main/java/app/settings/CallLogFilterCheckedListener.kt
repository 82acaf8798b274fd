package app.settings

import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import app.binding.CallLogViewModel
import app.binding.FilterEmitJob
import app.calllog.CallLogFilterType
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The call log filter popup window of HomeActivity, moved out of SettingsCheckedListener (its
 * types other than 0 and 1).
 */
class CallLogFilterCheckedListener(
    private val popupWindow: PopupWindow, // The popup window instance associated with the action
    private val fragment: Any,            // The activity owning the popup
    private val type: Int                 // Identifier for the type of action
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            else -> {
                // Default Case: Handle call log filter settings

                val filter = when (checkedId) {
                    // An unknown id, or -1 after the group is cleared, falls back to ALL.
                    R.id.rb_missed_calls -> CallLogFilterType.MISSED
                    R.id.rb_rejected_calls -> CallLogFilterType.REJECTED
                    R.id.rb_outgoing_calls -> CallLogFilterType.OUTGOING
                    R.id.rb_incoming_calls -> CallLogFilterType.INCOMING
                    else -> CallLogFilterType.ALL
                }

                // The filter is emitted on Dispatchers.IO in viewModelScope, so the work is
                // cancelled if the ViewModel is cleared. The popup closes without waiting for it.
                val activity = fragment as HomeActivity
                val viewModel: CallLogViewModel = activity.viewModel

                // Update the filter type in the ViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO, block = FilterEmitJob(viewModel, filter))

                // Dismiss the popup after the selection is made
                popupWindow.dismiss()
            }
        }
    }
}
