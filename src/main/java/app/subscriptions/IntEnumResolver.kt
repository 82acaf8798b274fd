/*
 * Finds the first SubscriptionStatus whose value equals an int, else null.
 */
package app.subscriptions

class IntEnumResolver private constructor() {
    companion object {
        fun fromInt(i: Int): SubscriptionStatus? {
            return SubscriptionStatus.values().firstOrNull { entry -> entry.value == i }
        }
    }
}
