package app.calls2

import billing.BillingResult
import billing.BillingStateListener
import billing.SkuDetailsParams
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity

// The Play Billing connection callback of the purchase screen, moved out of the merged TaggedDelegate (its
// role 11); [target] is the PurchaseActivity.
class BillingSetupListener(val tag: Int, var target: Any?) : BillingStateListener {

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is BillingResponseCode.OK. Any other setup result skips the product query.
        if (billingResult.a == 0) {
            val activity = target as PurchaseActivity
            val list = mutableListOf<String>()
            list.add(activity.productId)
            val productList = ArrayList(list)
            val billingClient = activity.billingClient
            val params = SkuDetailsParams()
            params.a_3 = "subs"
            params.b = productList
            billingClient.k(params) { result, details -> activity.onSkuDetailsLoaded(result, details) }
        }
    }
}
