package subscription

import android.util.Log
import app.billing.ProStatusCallback
import app.billing.PurchaseHelper
import app.provider.PreferencesFactory
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.priroro.contact.phonedialer.common.PhoneCall

/**
 * The app's pro status from the customer-info check, moved out of the merged premium.TaggedDelegate (its
 * tag 20: [target] is the PhoneCall application).
 */
class SubscriptionStatusHandler(val tag: Int, var target: Any?) : ProStatusCallback {

    /**
     * Premium is recorded in two stores, the saved state and PreferencesManager.
     */
    override fun onSuccess() {
        Log.e("QKAPP", "onSuccess: ")
        val context = target as PhoneCall
        PurchaseHelper.saveState("call_launcher_subscription", true, context)
        (lazy(PreferencesFactory(context, 1)).value as PreferencesManager).putPremium(true)
    }

    /**
     * Failure also clears config's premium flag, beyond the two stores that success sets.
     */
    override fun onFailure() {
        Log.e("QKAPP", "onFailed: ")
        val context = target as PhoneCall
        PurchaseHelper.saveState("call_launcher_subscription", false, context)
        context.config.setPremium(false)
        (lazy(PreferencesFactory(context, 0)).value as PreferencesManager).putPremium(false)
    }
}
