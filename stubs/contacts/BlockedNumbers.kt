// Stands in for the contacts library's blocked-numbers API and the execution of its query and
// delete over BlockedNumberContract.BlockedNumbers (only the forms the app calls).
package contacts

import android.provider.BlockedNumberContract.BlockedNumbers.CONTENT_URI
import app.blockednumbers.BlockedNumbersDelete
import app.blockednumbers.BlockedNumbersQueryResult
import app.blockednumbers.DeleteResultImpl
import app.blockednumbers.QueryResultList
import app.blockednumbers.BlockedNumbersDeleteResult
import app.blockednumbers.BlockedNumbersPrivileges
import app.blockednumbers.BlockedNumbersQuery
import app.parcel.creators.BlockedNumber
import entities.NewBlockedNumber
import kotlinx.coroutines.withContext
import redaction.copyIf

class BlockedNumbers(val contactsApi: ContactsSource) {
    fun query() = BlockedNumbersQuery(contactsApi, BlockedNumbersPrivileges(contactsApi.context), null,
        BlockedNumbersQuery.defaultOrderBy.value, BlockedNumbersQuery.DEFAULT_LIMIT, BlockedNumbersQuery.DEFAULT_OFFSET,
        BlockedNumbersQuery.DEFAULT_FORCE_OFFSET_AND_LIMIT, false)
}

/** Maps each new entry for an insert; the redacted form is the same entry here. */
class BlockedNumberEntryMapper(val kind: Int, val isRedacted: Boolean) : (NewBlockedNumber) -> NewBlockedNumber {
    override fun invoke(entry: NewBlockedNumber): NewBlockedNumber = entry
}

/** The page of blocked numbers as the app's own result list, redacted when the query is. */
suspend fun BlockedNumbersQuery.findAsync(): BlockedNumbersQueryResult = withContext(asyncops.AsyncContext.dispatcher) {
    val found = if (!privilegeChecker.canBlockNumbers()) emptyList() else
    contactsApi.context.contentResolver.query(CONTENT_URI, arrayOf("_id", "original_number", "e164_number"), where?.sql,
        where?.args?.toTypedArray(), "$orderBy LIMIT $limit OFFSET $offset")?.use { c ->
        List(c.count) { c.moveToNext(); BlockedNumber(c.getString(1), c.getLong(0), c.getString(2), false) }
    } ?: emptyList()
    QueryResultList(found, found.size > limit, false).copyIf(isRedacted) as BlockedNumbersQueryResult
}

/** Deletes the rows of the ids; successful when each id removed a row. */
fun BlockedNumbersDelete.commit(): BlockedNumbersDeleteResult {
    if (blockedNumbersIds.isEmpty() || !privilegeChecker.canBlockNumbers()) return DeleteResultImpl(false, isRedacted)
    return DeleteResultImpl(blockedNumbersIds.all { id ->
        contactsApi.context.contentResolver.delete(CONTENT_URI, "_id = ?", arrayOf(id.toString())) > 0 }, isRedacted)
}
