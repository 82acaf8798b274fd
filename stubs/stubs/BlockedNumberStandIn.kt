// Stands in for the host's blocked-number provider (authority com.android.blockednumber,
// BlockedNumberContract), which Robolectric lacks: content://com.android.blockednumber/blocked[/id]
// and the provider calls behind BlockedNumberContract.isBlocked and canCurrentUserBlockNumbers.
package stubs

import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils

/**
 * Unlike the host's provider, any caller may read and write here, blocking is always allowed, and
 * a number is blocked when PhoneNumberUtils.compare matches any stored original_number.
 */
class BlockedNumberStandIn : SqliteStandInProvider(listOf(
    "CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL, e164_number TEXT)"
)) {
    override fun target(uri: Uri): Target {
        val segments = uri.pathSegments
        require(segments.firstOrNull() == "blocked") { "Unknown URI $uri" }
        return Target("blocked", "blocked", segments.getOrNull(1)?.toLong())
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle = Bundle().apply {
        when (method) {
            "can_current_user_block_numbers" -> putBoolean("can_block", true)
            "is_blocked" -> db.query("blocked", arrayOf("original_number"), null, null, null, null, null).use { c ->
                var blocked = false
                while (!blocked && c.moveToNext()) blocked = PhoneNumberUtils.compare(c.getString(0), arg)
                putBoolean("blocked", blocked)
            }
            else -> throw IllegalArgumentException("Unsupported method $method")
        }
    }
}
