/*
 * Reads the call state from Details on API 31 and up, else from the deprecated field; reads the
 * conference flag from Details.
 */
package helpers

import android.os.Build
import android.telecom.Call

fun Call.getStateCompat(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) details.state else @Suppress("DEPRECATION") state

fun Call.isConference(): Boolean = details.hasProperty(Call.Details.PROPERTY_CONFERENCE)
