// Stand-in for Play Billing's pending-purchases option given to the builder, under the name the app's files give it
// (see billing/BillingClientHolder.kt).
package billingopts

class PurchaseListener(val kind: Int)
