/*
 * Supplies an empty string each time it is invoked.
 */
package app.subscriptions

object EmptyNameSupplier : () -> String {
    override fun invoke() = ""
}
