package app.blockednumbers

import app.database.nobackup.ContactStateUtils
import collections.CollectionUtils
import contacts.NumberColumn
import contacts.OrderBy

/**
 * A function that returns an OrderBy instance for ordering by the ID field.
 */
object OrderByIdProvider : () -> OrderBy {
    /**
     * Sorts ascending by Id, so results come back smallest id first.
     */
    override fun invoke(): OrderBy =
        OrderBy(CollectionUtils.of(ContactStateUtils.ascending(NumberColumn.Id)))
}
