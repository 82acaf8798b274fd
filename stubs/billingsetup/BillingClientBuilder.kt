// Stand-in for Play Billing's BillingClient.Builder, under the name the app's files give it (see billing/BillingClientHolder.kt).
package billingsetup

import android.content.Context
import billing.BillingClientHolder
import billing.PurchasesListener
import billingopts.PurchaseListener

class BillingClientBuilder(private val context: Context) {
    var listener: PurchasesListener? = null
    var purchaseListener: PurchaseListener? = null

    fun build() = BillingClientHolder(context, listener)
}
