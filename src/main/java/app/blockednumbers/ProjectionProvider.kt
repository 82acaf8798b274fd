package app.blockednumbers

import contacts.ColumnSet
import contacts.NumberColumn

/**
 * A function that returns a ColumnSet of the blocked number fields.
 */
object ProjectionProvider : () -> ColumnSet {
    /**
     * Builds a new ColumnSet on each call, and the lazy in BlockedNumbersQuery caches it.
     */
    override fun invoke(): ColumnSet =
        ColumnSet(NumberColumn.fields())
}
