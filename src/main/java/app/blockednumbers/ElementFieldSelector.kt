package app.blockednumbers

import app.parcel.creators.BlockedNumber

/**
 * A function that extracts the ID field from a BlockedNumber.
 */
object ElementFieldSelector : (BlockedNumber) -> Any? {
    /**
     * A single shared instance, so passing it creates no new lambda per call.
     */
    override fun invoke(blockedNumber: BlockedNumber): Any? {
        return blockedNumber.id
    }
}
