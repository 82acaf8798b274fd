package app.billing

import android.content.Context
import app.ui.clicks.PreferenceStore

/** The premium check: whether the purchase flag named key is stored as bought; and where it is stored. */
object PurchaseHelper {
    @JvmStatic
    fun isPurchased(context: Context, key: String): Boolean = PreferenceStore(context).prefs.getBoolean(key, false)

    @JvmStatic
    fun saveState(key: String, value: Boolean, context: Context) {
        PreferenceStore(context).prefs.edit().putBoolean(key, value).apply()
    }
}
