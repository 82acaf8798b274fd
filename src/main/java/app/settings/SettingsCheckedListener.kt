package app.settings

import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.priroro.contact.phonedialer.R

/**
 * - Type 0: Handles the SIM selection popup window.
 * - Type 1: Handles the theme selection popup window.
 * The call log filter popup of HomeActivity (once the other types) is CallLogFilterCheckedListener.
 */
class SettingsCheckedListener(
    private val popupWindow: PopupWindow, // The popup window instance associated with the action
    private val fragment: Any,            // The fragment or activity owning the popup
    private val type: Int                 // Identifier for the type of action
) : RadioGroup.OnCheckedChangeListener {

    /**
     * fragment is untyped. Types 0 and 1 need a SettingsFragment; the wrong object throws
     * ClassCastException.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                // Case 0: Handle SIM selection settings

                // Determine the selected SIM option based on the checked radio button
                val selectedSim = when (checkedId) {
                    // "sim1" and "sim2" must match the strings SettingsViewInflater reads back;
                    // every other id is saved as "always_ask".
                    R.id.rb_sim_1 -> "sim1" // SIM 1 selected
                    R.id.rb_sim_2 -> "sim2" // SIM 2 selected
                    else -> "always_ask" // Default option when "Always Ask" is selected
                }

                // Save the selected SIM option to SharedPreferences
                (fragment as SettingsFragment) // Cast the fragment to SettingsFragment
                    .config
                    .prefs
                    .edit()
                    .putString("selected_sim", selectedSim) // Persist the selected SIM option
                    .apply() // Commit changes asynchronously

                popupWindow.dismiss()
            }

            1 -> {
                // Case 1: Handle theme selection settings

                // Determine the application theme based on the checked radio button
                val newTheme = when (checkedId) {
                    // 1, 2 and -1 equal AppCompatDelegate's MODE_NIGHT_NO, MODE_NIGHT_YES and
                    // MODE_NIGHT_FOLLOW_SYSTEM, so the stored int goes straight to
                    // setDefaultNightMode.
                    R.id.rb_light_theme -> 1 // Light theme selected
                    R.id.rb_dark_theme -> 2  // Dark theme selected
                    else -> -1               // System default theme selected
                }

                // Save the selected theme option to SharedPreferences
                (fragment as SettingsFragment) // Cast the fragment to SettingsFragment
                    .config
                    .prefs
                    .edit()
                    .putInt("app_theme_type", newTheme) // Persist the selected theme option
                    .apply() // Commit changes asynchronously

                // The preference is saved first, so the choice is already stored when AppCompat
                // recreates running activities for the new mode.
                AppCompatDelegate.setDefaultNightMode(newTheme)

                popupWindow.dismiss()
            }
        }
    }
}
