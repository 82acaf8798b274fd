/*
 * Turns purchase outcomes into SubscriptionCallback calls and a stored monthly-subscription flag.
 * One class serves both outcomes: the constructor you pick fixes the mode, and invoke branches on
 * it. In failure mode invoke ignores its arguments; in success mode it reads the second argument
 * as CustomerInfo.
 */
package app.billing

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Callback for a purchase result.
 *
 * Can be one of two types:
 *   1. Failure: [PurchasesError] and a user-cancelled flag
 *   2. Success: [StoreTransaction] and [CustomerInfo]
 */
class SubscriptionResultHandler private constructor(
    private val mode: Int,
    val activity: Activity,
    val callback: SubscriptionCallback
) : Function2<Any?, Any?, Unit> {

    /** Handles a failed purchase. */
    constructor(callback: SubscriptionCallback, activity: Activity) : this(0, activity, callback)

    /** Handles a completed purchase. */
    constructor(activity: Activity, callback: SubscriptionCallback) : this(1, activity, callback)

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            // In failure mode the callback is notified first, and only then is the stored flag
            // reset to false.
            0 -> {
                callback.onFailure()
                PurchaseHelper.saveState(
                    "call_launcher_subscription_type_month",
                    false,
                    activity
                )
            }
            else -> {
                // Throws ClassCastException if second is null or not a CustomerInfo; first is
                // never read.
                val customerInfo = second as CustomerInfo
                val entitlement: EntitlementInfo? = customerInfo.entitlements.get("PhoneCallPro")
                // If the entitlement is absent or inactive, no callback fires at all; when it is
                // active, the flag is saved before onSuccess runs.
                if (entitlement != null && entitlement.isActive) {
                    PurchaseHelper.saveState(
                        "call_launcher_subscription_type_month",
                        true,
                        activity
                    )
                    callback.onSuccess()
                }
            }
        }
    }
}
