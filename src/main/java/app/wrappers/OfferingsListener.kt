package app.wrappers

import android.util.Log
import app.billing.Subscriptions
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

// The RevenueCat offerings callback, moved out of the merged ProxyHandler (its role 8); [target] is the
// listener told the offerings.
class OfferingsListener(val kind: Int, val target: Any?) : ReceiveOfferingsCallback {

    override fun onError(purchasesError: PurchasesError) {
        try {
            Log.e("d", "REVENUE_CAT >>> onError >>> " + purchasesError.message)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onReceived(offerings: Offerings) {
        try {
            // Only the first offering received is kept. Later calls neither replace it nor notify
            // the listener.
            if (Subscriptions.offering == null) {
                val offering: Offering? = offerings.getOffering("monthlybaseOffer")
                Subscriptions.offering = offering
                val string = "REVENUE_CAT >>> onReceived 1 >>> CUSTOM >>> " + Subscriptions.offering
                // Logged in pieces of 1000 characters.
                try {
                    // The loop runs lastChunk + 1 times. For example, 2500 characters give pieces
                    // of 1000, 1000 and 500. An exact multiple such as 2000 ends with an empty
                    // piece.
                    val lastChunk = string.length / 1000
                    if (lastChunk >= 0) {
                        var index = 0
                        while (true) {
                            val next = index + 1
                            val chunk = string.substring(index * 1000, Math.min(next * 1000, string.length))
                            Log.e("d", chunk)
                            if (index == lastChunk) {
                                break
                            }
                            index = next
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val listener = target as ((Offerings) -> Unit)?
                if (listener != null) {
                    listener.invoke(offerings)
                }
            }
        } catch (ex2: Exception) {
            ex2.printStackTrace()
        }
    }
}
