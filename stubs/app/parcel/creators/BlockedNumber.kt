// Stands in for the contacts library's blocked-number entity (a row of
// BlockedNumberContract.BlockedNumbers); its redacted copy masks the numbers.
package app.parcel.creators

import app.data.QueryResult

class BlockedNumber(val number: String?, val id: Long, val normalizedNumber: String?, val isRedacted: Boolean) : QueryResult {
    override fun redactedCopy() = BlockedNumber(number?.let { "*".repeat(it.length) }, id, normalizedNumber?.let { "*".repeat(it.length) }, true)
}
