package app.binding

import com.revenuecat.purchases.Offerings

// Offerings callback that intentionally does nothing with the result.
object OfferingsIgnoreLambda : (Offerings) -> Unit {
    /**
     * Being an object, one stateless instance is reused by every caller.
     */
    override fun invoke(offerings: Offerings) {
    }
}
