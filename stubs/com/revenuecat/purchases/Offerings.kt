// Stand-in for RevenueCat's Offerings, Offering, Package, PurchaseParams and purchaseWith (see Purchases.kt):
// no store is reached, so the stand-in knows no offering and every purchase fails.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption

class Offerings(private val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val availablePackages: List<Package>)

class Package(val product: StoreProduct)

class PurchaseParams private constructor() {
    class Builder(activity: Activity, subscriptionOption: SubscriptionOption) {
        fun build() = PurchaseParams()
    }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) {
    onError(PurchasesError("The store is not reachable"), false)
}
