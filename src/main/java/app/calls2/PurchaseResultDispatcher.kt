package app.calls2

import android.os.Bundle
import android.util.Log
import app.billing.PurchaseHelper
import app.billing.SubscriptionCallback
import app.ui.binding.PurchasePreferencesFactory
import com.bumptech.glide.d_2
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity

// The purchase screen's result callback, moved out of the merged ActionDispatcher (its kind 14); [target] is
// the PurchaseActivity.
class PurchaseResultDispatcher(val kind: Int, var target: Any?) : SubscriptionCallback {

    /** Only re-enables the purchase button so the user can retry. */
    override fun onFailure() {
        Log.e("PurchaseActivity", "onFail")
        with(target as PurchaseActivity) {
            binding.cvMonthlyPlan.isEnabled = true
        }
    }

    override fun onSuccess() {
        with(target as PurchaseActivity) {
            PurchaseHelper.saveState("call_launcher_subscription", true, this)
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(applicationContext)
                .logEvent("pc_purchase_screen_success", bundle)
            val mainVm2 = d_2.r0(PurchasePreferencesFactory(this)).value
            (mainVm2 as PreferencesManager).putPremium(true)
            binding.cvMonthlyPlan.isEnabled = true
            finish()
        }
    }
}
