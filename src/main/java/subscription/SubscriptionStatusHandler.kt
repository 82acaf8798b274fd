package subscription

import android.util.Log
import app.billing.ProStatusCallback
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.priroro.contact.phonedialer.common.PhoneCall

/** The app's pro status from the customer-info check (role 20: [target] is the PhoneCall application). */
class SubscriptionStatusHandler(val tag: Int, val target: Any) : ProStatusCallback {

    override fun onSuccess() {
        Log.e("QKAPP", "onSuccess: ")
        PreferencesManager(target as PhoneCall).putPremium(true)
    }

    override fun onFailure() {
        Log.e("QKAPP", "onFailed: ")
        PreferencesManager(target as PhoneCall).putPremium(false)
    }
}
