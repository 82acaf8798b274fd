// Stands in for the contacts library's helper that gives a result's redacted copy when asked.
package redaction

import app.data.QueryResult

fun QueryResult.copyIf(redact: Boolean): QueryResult = if (redact) redactedCopy() else this
