package app.settings

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity

/**
 * Flag indicating which action should be performed:
 * - 0: Back navigation.
 * - 1: Toggle checkbox state.
 */
class OtherSettingClickListener(
    private val activity: OtherSettingActivity, // Reference to the activity where clicks are handled
    private val type: Int // Flag to differentiate click actions
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 closes the activity; every other value, not just 1, falls through to the checkbox
        // toggle.
        when (type) {
            0 -> {
                // Case 0: Back navigation
                activity.finish() // Close the activity
            }

            else -> {
                // Case 1: Toggle a checkbox's checked state
                val checkBox = activity.getBinding().toggleSwitch // Access the specific CheckBox from the binding
                // toggle() flips the checked state, so any listener on this checkbox also runs.
                checkBox.toggle() // Toggle the CheckBox state
            }
        }
    }
}
