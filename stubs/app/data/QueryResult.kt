// Stands in for the contacts library's result and API marker interfaces.
package app.data

interface QueryResult {
    fun redactedCopy(): QueryResult
}

interface OperationResult : QueryResult

interface ResultMarker : contacts.CallerEntry
