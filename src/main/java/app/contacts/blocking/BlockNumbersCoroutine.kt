/*
 * Inserts each requested number into the system blocked-numbers provider and stops early if the
 * calling coroutine is cancelled. The query's beforeExecute hook runs first, then privileges are
 * checked. Each entry is then recorded with either its new row id or a failure reason: blank,
 * already blocked, or an insert that gave no id. Both maps keep input order. The result may be
 * redacted and is passed to processResult before it is returned.
 */
package app.contacts.blocking

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.net.Uri
import android.provider.BlockedNumberContract
import app.blockednumbers.BlockedNumberFailure
import app.blockednumbers.BlockedNumbersInsert
import app.blockednumbers.BlockedNumbersInsertResult
import app.blockednumbers.InsertResultImpl
import app.blockednumbers.InsertResultWithMaps
import builders.withField
import contacts.NumberColumn
import entities.NewBlockedNumber
import execution.beforeExecute
import execution.processResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import redaction.copyIf
import spec.BlockedNumbersSpec
import java.util.LinkedHashMap

suspend fun blockNumbers(scope: CoroutineScope, input: BlockedNumbersInsert): BlockedNumbersInsertResult {
    // true once the coroutine is no longer active
    val cancellationSignal = { !scope.isActive }
    input.beforeExecute()
    val contacts = input.contactsApi
    val blockedNumberData = input.blockedNumbers
    // Work starts only with non-empty input, block privilege and an active coroutine; otherwise a
    // result without maps is returned.
    val blockedNumbersDB = blockedNumberData.isNotEmpty() &&
                input.privilegeChecker.canBlockNumbers() &&
                !cancellationSignal.invoke()
    val result = if (blockedNumbersDB) {
        // Every processed entry gets a key here, holding null when it failed; LinkedHashMap
        // preserves the caller's order.
        val idMap = LinkedHashMap<NewBlockedNumber, Long?>()
        val failuresMap = LinkedHashMap<NewBlockedNumber, BlockedNumberFailure>()
        for (blockedNumberData in blockedNumberData) {
            // Cancellation stops after the current entry, so the maps may cover only a prefix of
            // the input.
            if (cancellationSignal.invoke()) {
                break
            }
            var failure: BlockedNumberFailure? = null
            // The block yields an id only through return@run; every other path falls through to
            // the trailing null with failure already set.
            val blockNumberId: Long? = run {
                val number = blockedNumberData.number
                if (!number.isNullOrBlank()) {
                    // A number the system already blocks is reported without attempting an insert.
                    if (BlockedNumberContract.isBlocked(contacts.context, number))
                        failure = BlockedNumberFailure.NUMBER_ALREADY_BLOCKED
                    else {
                        val contentResolver = input.contactsApi.context.contentResolver
                        val insertNumber = blockedNumberData.number
                        val operation = if (!insertNumber.isNullOrBlank()) {
                            val table = BlockedNumbersSpec.table
                            ContentProviderOperation.newInsert(table.uri as Uri)
                                .withField(NumberColumn.Number, blockedNumberData.number)
                                .withField(NumberColumn.NormalizedNumber, blockedNumberData.normalizedNumber)
                                .build()
                        } else {
                            null
                        }
                        val results: Array<ContentProviderResult>? = if (operation != null) {
                            try {
                                // Any exception from applyBatch is swallowed and becomes a null
                                // result, which then maps to UNKNOWN.
                                contentResolver.applyBatch("com.android.blockednumber", arrayListOf(operation))
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        // The provider returns the inserted row's URI; a last path segment of 42
                        // yields id 42, while a missing or non-numeric segment yields UNKNOWN.
                        return@run results?.firstOrNull()?.uri?.lastPathSegment?.toLongOrNull() ?: run {
                            failure = BlockedNumberFailure.UNKNOWN
                            null
                        }
                    }
                } else {
                    failure = BlockedNumberFailure.NUMBER_IS_BLANK
                }
                null
            }
            // Entries that compare equal share one key, so a later outcome replaces an earlier
            // one.
            idMap[blockedNumberData] = blockNumberId
            failure?.let {
                failuresMap[blockedNumberData] = it
            }
        }
        InsertResultWithMaps(idMap, failuresMap, false)
    } else {
        InsertResultImpl(false)
    }
    // redacted copy when requested
    return (result.copyIf(input.isRedacted) as BlockedNumbersInsertResult).also { modResult ->
        input.processResult(contacts, modResult)
    }
}
