package app.blockednumbers

import contacts.ContactsSource
import contacts.NumberColumn
import contacts.OrderBy
import contacts.QueryResult
import contacts.SelectionCriteria

/**
 * Represents a query on blocked numbers.
 */
class BlockedNumbersQuery(
    override val contactsApi: ContactsSource,
    val privilegeChecker: BlockedNumbersPrivileges,
    /** Selection criteria for the where clause. */
    var where: SelectionCriteria?,
    /** Instructions for ordering the query results. */
    val orderBy: OrderBy,
    /** Maximum number of results. */
    val limit: Int,
    /** Number of results to skip. */
    val offset: Int,
    val forceOffsetAndLimit: Boolean,
    /** True for copies made by [withPrivileges]. */
    val isRedacted: Boolean
) : QueryResultMarker {

    /**
     * Changes this query in place and returns it for chaining. A null from block clears where.
     */
    fun withWhere(block: (NumberColumn) -> SelectionCriteria?): BlockedNumbersQuery {
        where = block(NumberColumn)?.let { if (isRedacted) it.withPrivileges() else it }
        return this
    }

    override fun withPrivileges(): QueryResult {
        val newWhere = where?.withPrivileges()
        // The copy keeps the same orderBy, limit, offset and force flag, and only where is
        // replaced.
        return BlockedNumbersQuery(contactsApi, privilegeChecker, newWhere, orderBy, limit, offset, forceOffsetAndLimit, true)
    }

    override fun toString(): String {
        return """
            BlockedNumbersQuery {
                where: $where
                orderBy: $orderBy
                limit: $limit
                offset: $offset
                forceOffsetAndLimit: $forceOffsetAndLimit
                hasPrivileges: ${privilegeChecker.canBlockNumbers()}
                isRedacted: $isRedacted
            }
        """
    }

    companion object {
        /**
         * Int.MAX_VALUE means there is no practical cap on the number of rows.
         */
        const val DEFAULT_LIMIT = Int.MAX_VALUE
        const val DEFAULT_OFFSET = 0
        const val DEFAULT_FORCE_OFFSET_AND_LIMIT = true

        /**
         * The default set of columns to include in the projection.
         */
        val projection = lazy(ProjectionProvider)
        /**
         * Created on first access and reused after that.
         */
        val defaultOrderBy = lazy(OrderByIdProvider)
    }
}
