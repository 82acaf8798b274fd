// Stands in for the contacts library's blocked-number fields, each naming its column in
// BlockedNumberContract.BlockedNumbers.
package contacts

object NumberColumn {
    val Id = Field("_id")
    val Number = Field("original_number")
    val NormalizedNumber = Field("e164_number")

    fun fields() = setOf(Id, Number, NormalizedNumber)
}

class ColumnSet(val fields: Set<Field>)

class OrderBy(val orders: Set<String>) {
    override fun toString() = orders.joinToString()
}
