// Stand-in for RevenueCat's com.revenuecat.purchases API (Purchases, PurchasesConfiguration, LogLevel,
// CacheFetchPolicy, CustomerInfo, EntitlementInfo(s), PurchasesError; see README, Stand-ins): no store is
// reached and every customer answers with no entitlement, so the app stays unpaid.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED }

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

/**
 * The library's PurchasesError also carries an error code; this one holds only a message.
 */
class PurchasesError(val message: String)

class EntitlementInfo(val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]

    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class Purchases private constructor() {
    /**
     * fetchPolicy is ignored here.
     */
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        callback.onReceived(Offerings(emptyMap()))
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled = false

        @JvmStatic
        var logLevel = LogLevel.INFO

        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { sharedInstance = it }
    }
}
