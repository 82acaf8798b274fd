package billing

import android.util.Log
import app.billing.ProStatusCallback
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

// The RevenueCat entitlement check, moved out of the merged app.ui3.TaggedDelegate (its role 2);
// [target] is the ProStatusCallback told the result.
class CustomerInfoListener(val stable: Int, val target: Any) : ReceiveCustomerInfoCallback {

    override fun onError(purchasesError: PurchasesError) {
        val TAG = "d"
        Log.e(TAG, "purchaseError " + purchasesError.message)
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        val TAG = "d"
        val callback = target as ProStatusCallback
        try {
            Log.e(TAG, "IS_PRO_USER 1 >>> CUSTOMER_INFO >>> $customerInfo")
            // A missing entitlement, an inactive one or any exception all end in onFailure.
            val ent: EntitlementInfo? = customerInfo.entitlements["PhoneCallPro"]
            if (ent != null) {
                Log.e(TAG, "IS_PRO_USER 3 >>> IS_ACTIVE >>> MONTHLY >>> ${ent.isActive}")
                if (ent!!.isActive) {
                    callback.onSuccess()
                } else {
                    callback.onFailure()
                }
            } else {
                callback.onFailure()
            }
        } catch (e: Exception) {
            // An exception thrown by onSuccess is caught here too, so onFailure can follow it.
            e.printStackTrace()
            callback.onFailure()
        }
    }
}
