/*
 * Emits the repository's call-log search once per collection, restricted to the given numbers,
 * with one "?" placeholder bound per number.
 */
package app.calls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.calllog.CallLogItem

class CallLogByNumbersLoader(
    private val numbers: List<String>,
    private val repository: ContactRepository2
) {
    val callLogsForContactNumbers: Flow<List<CallLogItem>> = flow {
        val sql = "number IN (${"?,".repeat(numbers.size).trimEnd(',')})"
        emit(repository.searchContacts(sql, numbers.toTypedArray()))
    }
}
