// Stands in for the host's call-log provider (authority call_log, CallLog.Calls), which
// Robolectric lacks: the calls table with the columns the app reads, content://call_log/calls[/id].
package stubs

import android.net.Uri

class CallLogStandIn : SqliteStandInProvider(listOf(
    "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER," +
        " type INTEGER, name TEXT, photo_uri TEXT, photo_id INTEGER, subscription_id TEXT, new INTEGER DEFAULT 1)"
)) {
    override fun target(uri: Uri): Target {
        val segments = uri.pathSegments
        require(segments.firstOrNull() == "calls") { "Unknown URI $uri" }
        return Target("calls", "calls", segments.getOrNull(1)?.toLong())
    }
}
