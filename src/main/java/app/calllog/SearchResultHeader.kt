package app.calllog

/** A header row in search results, titled by a string resource. */
data class SearchResultHeader(
    val type: Int,
    val titleRes: Int,
) : CallLogEntry()
