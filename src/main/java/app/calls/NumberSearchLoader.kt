/*
 * Emits call-log entries whose number contains the given text anywhere, by wrapping it in % for a
 * LIKE match. Only CallLogData results are kept, each reduced to its id, number and date.
 */
package app.calls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.calllog.CallLogData
import app.calllog.SearchResultCallLog

class NumberSearchLoader(private val number: String, private val repository: ContactRepository2) {

    val searchResultCallLogs: Flow<List<SearchResultCallLog>> = flow {
        val searchResults = repository.searchContacts("number LIKE ?", arrayOf("%${number}%"))
        emit(searchResults.mapNotNull { data ->
            when (data) {
                is CallLogData -> SearchResultCallLog(data.id, data.number, data.date)
                else             -> null
            }
        })
    }
}
