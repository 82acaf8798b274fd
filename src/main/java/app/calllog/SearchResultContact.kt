/*
 * Contact search result with a title, its list of numbers and an optional photo.
 */
package app.calllog

import android.net.Uri

data class SearchResultContact (
    val contactId: Long,
    val title: String,
    val numberList: List<String>,
    val photoUri: Uri?,
) : CallLogEntry()
