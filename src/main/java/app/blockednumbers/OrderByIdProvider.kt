package app.blockednumbers

import contacts.NumberColumn
import contacts.OrderBy
import querykit.asc

/**
 * A function that returns an OrderBy instance for ordering by the ID field.
 */
object OrderByIdProvider : () -> OrderBy {
    /**
     * Sorts ascending by Id, so results come back smallest id first.
     */
    override fun invoke(): OrderBy =
        OrderBy(setOf(NumberColumn.Id.asc()))
}
