package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import com.priroro.contact.phonedialer.R
import app.ui.binding2.LayoutSimSelectionBinding
import app.ui.binding2.LayoutThemeSelectionBinding
import app.ui.binding2.SettingsBinding

/**
 * Flag indicating which view to inflate and return:
 * - 0: Main settings layout (SettingsBinding).
 * - 1: SIM selection popup window.
 * - 2: Theme selection popup window.
 */
class SettingsViewInflater(
    private val fragment: SettingsFragment, // Reference to the hosting fragment
    private val type: Int                   // Identifier for the type of view to inflate
) : () -> Any { // Return type is `Any` because it may return a binding or a popup window

    /**
     * Callers must cast the result by type: 0 gives SettingsBinding, anything else a PopupWindow.
     * A mismatched cast fails at runtime with ClassCastException.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Case 0: Inflate the main settings layout (`SettingsBinding`)
                SettingsBinding.inflate(fragment.layoutInflater) // Return SettingsBinding instance
            }

            1 -> {
                // Case 1: SIM selection popup
                val binding = LayoutSimSelectionBinding.inflate(fragment.layoutInflater)
                val popup = PopupWindow(fragment.fragmentActivity).apply {
                    contentView = binding.root                           // Set inflated layout as popup content
                    // A non-null background lets outside touches dismiss the popup on older
                    // platform versions.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent background
                    isOutsideTouchable = true                            // Dismiss when touched outside
                    isFocusable = true                                   // Allow interaction with the popup
                }

                // Retrieve currently selected SIM from preferences or default to "sim1"
                val selectedSim = fragment.config.prefs.getString("selected_sim", "sim1") ?: "sim1"

                // This listener is registered before check() below, so the pre-selection runs it
                // once. It writes the same value back and calls dismiss on the popup before it is
                // shown. A stored value other than "sim1" or "sim2", including "always_ask",
                // preselects Always Ask.
                binding.root.setOnCheckedChangeListener(SettingsCheckedListener(popup, fragment, 0))

                // Pre-select the previously chosen SIM
                binding.root.check(
                    if (selectedSim == "sim1") R.id.rb_sim_1
                    else if (selectedSim == "sim2") R.id.rb_sim_2
                    else R.id.rb_always_ask
                )

                popup
            }

            else -> {

                // Case 2: Theme selection popup
                val binding = LayoutThemeSelectionBinding.inflate(fragment.layoutInflater)
                val popup = PopupWindow(fragment.fragmentActivity).apply {
                    contentView = binding.root                           // Set inflated layout as popup content
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent background
                    isOutsideTouchable = true
                    isFocusable = true
                }

                // Retrieve currently applied theme or default to system theme

                val appTheme = fragment.config.prefs.getInt("app_theme_type", -1)
                // Registered before check(), so pre-selecting also runs the theme branch: the
                // stored value is rewritten and the night mode is applied again.
                binding.root.setOnCheckedChangeListener(SettingsCheckedListener(popup, fragment, 1))

                // Pre-select the previously applied theme
                binding.root.check(
                    when (appTheme) {
                        // 1 and 2 must match the values SettingsCheckedListener stores; -1 or any
                        // unknown value selects the system theme.
                        1 -> R.id.rb_light_theme
                        2 -> R.id.rb_dark_theme
                        else -> R.id.rb_system_theme
                    }
                )

                popup
            }
        }
    }
}
