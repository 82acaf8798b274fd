package sim

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager

object SimUtils {
    /**
     * Subscription id (as the call log stores it) to SIM slot, counted from 1. Empty when the
     * subscriptions cannot be read.
     */
    @SuppressLint("MissingPermission")
    fun getSubscriptionSlots(context: Context): Map<String, Int> = try {
        context.getSystemService(SubscriptionManager::class.java)?.activeSubscriptionInfoList.orEmpty()
            .associate { it.subscriptionId.toString() to it.simSlotIndex + 1 }
    } catch (e: SecurityException) {
        emptyMap()
    }
}
