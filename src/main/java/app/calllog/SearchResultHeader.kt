package app.calllog

/**
 * A section header in search results, told apart by its type.
 */
data class SearchResultHeader(
    val type: Int,
) : CallLogEntry()
