package app.blockednumbers

import app.parcel.creators.BlockedNumber

/**
 * A function that extracts the ID field from a BlockedNumber.
 */
object ElementFieldSelector : (BlockedNumber) -> Long {
    /**
     * A single shared instance, so passing it creates no new lambda per call.
     */
    override fun invoke(blockedNumber: BlockedNumber): Long {
        return blockedNumber.id
    }
}
