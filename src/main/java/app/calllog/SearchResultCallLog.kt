/*
 * Call log search result identified by id and number, with an optional date.
 */
package app.calllog

data class SearchResultCallLog (
    val id: Long,
    val number: String,
    val date: Long?,
) : CallLogEntry()
