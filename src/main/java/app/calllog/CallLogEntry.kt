package app.calllog

/**
 * A row of the dialer's search results: a contact or a call.
 */
abstract class CallLogEntry
