package app.billing

import android.content.Context
import app.ui.clicks.PreferenceStore

/** The premium check: whether the purchase flag named key is stored as bought. */
object PurchaseHelper {
    fun isPurchased(context: Context, key: String): Boolean = PreferenceStore(context).prefs.getBoolean(key, false)
}
