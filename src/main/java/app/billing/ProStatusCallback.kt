package app.billing

/** Told whether the customer holds the pro entitlement. */
interface ProStatusCallback {
    fun onSuccess()
    fun onFailure()
}
