/*
 * Holds one blocked phone number in three string forms with an optional contact name and an id,
 * and replaces the data-class hashCode and toString with its own.
 */
package app.models

data class BlockedNumber(
    val number: String,
    val normalizedNumber: String,
    val numberToCompare: String,
    val contactName: String?,
    val id: Long
) {
    // The id leads both the hash and the string form.
    override fun hashCode(): Int {
        // Seeds with id and then folds in each field, multiplying by 31 each time. Every
        // constructor field takes part, so the hash agrees with the generated equals; a null
        // contactName adds 0.
        var result = id.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + normalizedNumber.hashCode()
        result = 31 * result + numberToCompare.hashCode()
        result = 31 * result + (contactName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlockedNumber(id=$id, number=$number, normalizedNumber=$normalizedNumber, numberToCompare=$numberToCompare, contactName=$contactName)"
    }
}
