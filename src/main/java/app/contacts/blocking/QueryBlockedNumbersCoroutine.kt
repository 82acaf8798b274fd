/*
 * Reads one page of blocked numbers from the provider, with limit and offset appended to the sort
 * order. It builds a BlockedNumber from each row until the cursor ends or the coroutine is
 * cancelled. Without granted privileges, or when cancellation has already happened, the list is
 * empty. The page is flagged with hasMore, optionally trimmed, possibly redacted, and passed to
 * processResult.
 */
package app.contacts.blocking

import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import app.base.BlockedNumbersTable
import app.blockednumbers.BlockedNumbersQuery
import app.blockednumbers.BlockedNumbersQueryResult
import app.blockednumbers.QueryResultList
import app.parcel.creators.BlockedNumber
import contacts.core.ContactsException
import cursors.BlockedNumbersCursor
import app.contacts.entities.CursorWrapper
import execution.beforeExecute
import execution.processResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import paging.offsetAndLimit
import redaction.copyIf
import java.util.ArrayList

suspend fun queryBlockedNumbers(scope: CoroutineScope, query: BlockedNumbersQuery): BlockedNumbersQueryResult {
    // true once the coroutine is no longer active
    val cancellationSignal = { !scope.isActive }
    query.beforeExecute()
    val canQuery = query.privileges.isGranted()
    val queryOffset = query.offset
    val queryLimit = query.limit
    val contacts = query.contacts

    val blockedNumbers: List<BlockedNumber> = if (canQuery && !cancellationSignal.invoke()) {
        val include = BlockedNumbersQuery.include
        val where = query.where
        // Paging rides on the sort clause: orderBy "_id ASC", limit 10 and offset 20 give "_id ASC
        // LIMIT 10 OFFSET 20".
        val sortOrder = "${query.orderBy} LIMIT $queryLimit OFFSET $queryOffset"
        val contentResolver = com.bumptech.glide.c_2.V(contacts)
        val uri = BlockedNumbersTable.uri as Uri
        // Only SQLException is wrapped in ContactsException; a null cursor simply yields an empty
        // list.
        val cursor: Cursor? = try {
            contentResolver.query(uri, include.columnNames.toTypedArray(), where?.toString(), null, sortOrder)
        } catch (e: SQLException) {
            throw ContactsException("Error resolving query", e)
        }
        var queried: List<BlockedNumber>? = null
        if (cursor != null) {
            val wrapper = CursorWrapper(cursor, include.fields)
            val numbers = ArrayList<BlockedNumber>()
            val numbersCursor = BlockedNumbersCursor(wrapper.cursor, wrapper.includeFields)
            // Cancellation is checked before each row, so reading stops within one row of it.
            while (!cancellationSignal.invoke() && wrapper.cursor.moveToNext()) {
                val id = numbersCursor.id
                val number = numbersCursor.number
                val normalizedNumber = numbersCursor.normalizedNumber
                numbers.add(BlockedNumber(number, id, normalizedNumber, false))
            }
            // Rows read before cancellation are discarded, so a partial page is never returned.
            if (cancellationSignal.invoke()) {
                numbers.clear()
            }
            // The cursor is closed whether reading finished or was cancelled.
            cursor.close()
            queried = numbers
        }
        queried ?: emptyList()
    } else {
        emptyList()
    }
    // This is true only if the provider returned more rows than the limit, e.g. 11 rows with limit
    // 10.
    val hasMore = blockedNumbers.size > queryLimit
    // Trimming happens only when there is excess and the query forces offset and limit.
    val checkedPageBlockedNumbers = if (hasMore && query.forceOffsetAndLimit) {
        offsetAndLimit(queryOffset, blockedNumbers, queryLimit)
    } else {
        blockedNumbers
    }
    val result = QueryResultList(checkedPageBlockedNumbers, hasMore, false)
    // redacted copy when requested
    val outcome = result.copyIf(query.isRedacted) as QueryResultList
    query.processResult(contacts, outcome)
    return outcome
}
