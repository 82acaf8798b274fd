/*
 * Singleton factory that builds a new, default SubscriptionModel per invoke.
 */
package app.subscriptions

object SubscriptionModelFactory : () -> SubscriptionModel {
    override fun invoke() = SubscriptionModel()
}
