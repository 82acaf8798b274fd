package app.calllog

/**
 * Which calls the call log list shows.
 */
enum class CallLogFilterType { ALL, MISSED, REJECTED, OUTGOING, INCOMING }
