// Stand-in for Play Billing's BillingClient, BillingResult, PurchasesUpdatedListener, BillingClientStateListener,
// SkuDetailsParams and SkuDetails (com.android.billingclient:billing, not served here), under the names the app's
// files give them. The connection is set up, but no store is reached: a details query answers the products held
// in [BillingClientHolder.products] (none), and no purchase is ever reported.
package billing

import android.content.Context

class BillingResult(@JvmField val a: Int)

interface PurchasesListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Any?>?)
}

interface BillingStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** Query of product details: [a_3] the product type, [b] the product ids. */
class SkuDetailsParams {
    @JvmField var a_3: String? = null
    @JvmField var b: List<String> = emptyList()
}

class SkuDetails(val sku: String, val price: String)

class BillingClientHolder(val context: Context, val listener: PurchasesListener?) {

    fun startConnection(stateListener: BillingStateListener) {
        stateListener.onBillingSetupFinished(BillingResult(0))
    }

    /** Asks the details of the products named in params. */
    fun k(params: SkuDetailsParams, callback: (BillingResult, List<SkuDetails>) -> Unit) {
        callback(BillingResult(0), products.filter { it.sku in params.b })
    }

    fun end() {
    }

    companion object {
        @JvmField
        var products: List<SkuDetails> = emptyList()
    }
}
