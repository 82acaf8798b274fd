// Stand-in for RevenueCat's com.revenuecat.purchases.models StoreProduct, SubscriptionOptions, SubscriptionOption
// and StoreTransaction (see Purchases.kt).
package com.revenuecat.purchases.models

class SubscriptionOption

class SubscriptionOptions(val basePlan: SubscriptionOption?)

class StoreProduct(val subscriptionOptions: SubscriptionOptions?)

class StoreTransaction
