/*
 * Immutable record of a blocked number, its alternate forms and optional contact name.
 */
package app.calllog

data class BlockedNumber(
    val id: Long,
    val number: String,
    val normalizedNumber: String,
    val numberToCompare: String,
    val contactName: String? = null,
)
