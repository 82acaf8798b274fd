package app.billing

import com.revenuecat.purchases.Offering

/** The current RevenueCat offering ("monthlybaseOffer"), kept once it has been received. */
object Subscriptions {
    @JvmStatic
    var offering: Offering? = null
}
