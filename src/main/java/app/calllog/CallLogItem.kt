package app.calllog

/**
 * A row of the call log list: a day header or a call.
 */
abstract class CallLogItem
