/*
 * Section header item for the call log, with a title and timestamp.
 */
package app.calllog

data class CallLogHeader(
    val title: String,
    val timeStamp: Long,
) : CallLogItem()
