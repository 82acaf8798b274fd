package app.ui.binding

import android.content.Context
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity

// The purchase screen's preferences, moved out of the merged ViewBindingFactory (its kind 28).
class PurchasePreferencesFactory(private val receiver: Any) : () -> Any {
    override fun invoke(): Any {
        val purchaseActivity: PurchaseActivity = receiver as PurchaseActivity
        // The application context is passed, not the activity itself.
        val context: Context = purchaseActivity.applicationContext
        return PreferencesManager(context)
    }
}
