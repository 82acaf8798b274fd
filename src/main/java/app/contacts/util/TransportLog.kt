package app.contacts.util

import android.os.Build
import android.util.Log

/** The transport runtime's log tag and error log, moved out of the merged ContactsHelper. */
object TransportLog {
    @JvmStatic
    fun getTag(tag: String): String {
        if (Build.VERSION.SDK_INT < 26) {
            // "TRuntime." is 9 characters, so tags of up to 14 characters stay whole. A
            // 20-character tag makes 29 characters and loses its last 6.
            val prefixed = "TRuntime.$tag"
            // Log tags are limited to 23 characters before API 26.
            return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
        }
        // From API 26 the prefixed tag is returned at any length.
        return "TRuntime.$tag"
    }

    @JvmStatic
    fun logError(tag: String, message: String, exception: Exception) {
        val logTag = getTag(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, exception)
        }
    }
}
