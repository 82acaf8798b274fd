package app.billing

/** Told how a subscription purchase ended. */
interface SubscriptionCallback {
    fun onFailure()
    fun onSuccess()
}
