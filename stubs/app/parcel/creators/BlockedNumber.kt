// Stands in for the contacts library's blocked-number entity (a row of
// BlockedNumberContract.BlockedNumbers).
package app.parcel.creators

class BlockedNumber(val number: String?, val id: Long, val normalizedNumber: String?, val isRedacted: Boolean)
