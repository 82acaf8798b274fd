package app.ui.clicks

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in its default shared preferences.
 */
class PreferenceStore(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The blocked-numbers screen's "block unknown numbers" switch. */
    fun setBlockEnabled(enabled: Boolean) = prefs.edit().putBoolean("is_block_unknown_number", enabled).apply()

    /** Stores whether the user holds premium. */
    fun setPremium(premium: Boolean) = prefs.edit().putBoolean("is_premium", premium).apply()

    fun isFavoriteGridType() = prefs.getBoolean("is_favorite_grid_type", false)

    /** Code of the language picked on the language screen ("en" until one is picked). */
    val language: String
        get() = prefs.getString("selected_language", "en") ?: "en"
}
