/*
 * Callback that applies a ThemeColors value. It writes the text, background, primary and accent
 * colors to shared preferences, stores the icon color through the wrapper, and passes the stored
 * icon color with widgetIds and context to SharedThemeReceiver.a. Both callback types run the same
 * steps.
 */
package app.ui.theme

import android.content.Context
import app.database.SQLiteConnectionWrapper
import app.models.ThemeColors
import com.simplemobiletools.commons.receivers.SharedThemeReceiver

class ThemeColorsApplier(
    private val prefs: SQLiteConnectionWrapper,
    private val receiverCallback: SharedThemeReceiver,
    private val widgetIds: Int,
    private val context: Context,
    private val callbackType: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (callbackType) {
            0 -> {
                // Null data skips all the writes and the receiver call; a non-null value of
                // another type throws ClassCastException.
                val themeColors = data as ThemeColors?
                themeColors?.let { colors ->
                    prefs.sharedPrefs.edit().putInt("text_color", colors.textColor).apply()
                    // Each put gets its own editor and apply call, so the four colors are saved as
                    // separate edits rather than as one batch.
                    prefs.sharedPrefs.edit().putInt("background_color", colors.backgroundColor).apply()
                    prefs.sharedPrefs.edit().putInt("primary_color_2", colors.primaryColor).apply()
                    prefs.sharedPrefs.edit().putInt("accent_color", colors.accentColor).apply()
                    prefs.setAppIconColor(colors.iconColor)
                    // Reading the color back passes the receiver the value as the wrapper stored
                    // it, not colors.iconColor directly.
                    val finalSharedTheme = prefs.getAppIconColor()
                    SharedThemeReceiver.a(
                        receiverCallback,
                        widgetIds,
                        finalSharedTheme,
                        context
                    )
                }
            }

            else -> {
                // Same steps as type 0; any change there must be repeated here to keep both types
                // consistent.
                val themeColors = data as ThemeColors?
                themeColors?.let { colors ->
                    prefs.sharedPrefs.edit().putInt("text_color", colors.textColor).apply()
                    prefs.sharedPrefs.edit().putInt("background_color", colors.backgroundColor).apply()
                    prefs.sharedPrefs.edit().putInt("primary_color_2", colors.primaryColor).apply()
                    prefs.sharedPrefs.edit().putInt("accent_color", colors.accentColor).apply()
                    prefs.setAppIconColor(colors.iconColor)
                    val finalSharedTheme = prefs.getAppIconColor()
                    SharedThemeReceiver.a(
                        receiverCallback,
                        widgetIds,
                        finalSharedTheme,
                        context
                    )
                }
            }
        }
    }
}
