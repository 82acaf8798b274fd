/*
 * Holds one caller's name and number plus a mutable status, a merge flag and a timestamp that
 * starts at creation time.
 */
package app.calls2

class CallerDetails(
    val name: String,
    val number: String
) {
    var status: String = ""
    var isMerged: Boolean = false
    var timeInMillis: Long = System.currentTimeMillis()

    /**
     * Equality and hashCode cover all five fields, including the mutable ones, so changing status,
     * isMerged or timeInMillis changes a caller's hash. The caller differ compares only number and
     * status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallerDetails) return false

        if (name != other.name) return false
        if (number != other.number) return false
        if (status != other.status) return false
        if (isMerged != other.isMerged) return false
        if (timeInMillis != other.timeInMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isMerged.hashCode()
        result = 31 * result + timeInMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallerDetails(name=$name, number=$number, status=$status, isMerged=$isMerged, timeInMillis=$timeInMillis)"
    }
}
