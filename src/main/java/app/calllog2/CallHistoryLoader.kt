/*
 * Loads every call-log row for the number the activity shows and groups the rows into day
 * sections. The provider query returns all calls newest first. The loop keeps only rows whose
 * normalized number matches and turns each into a CallLog2. A second pass starts a new
 * CallLogSection whenever the formatted day changes. The sections then go to
 * ViewAllCallHistoryUpdater on the main dispatcher.
 */
package app.calllog2

import android.provider.CallLog
import com.priroro.contact.phonedialer.presentation.features.recentcalls.ViewAllCallHistoryActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallHistoryLoader(
    private val activity: ViewAllCallHistoryActivity,
    private val subscriptionVersionMap: HashMap<String, Int>
) {

    suspend fun load() {
        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_PHOTO_URI,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.CACHED_PHOTO_ID,
            CallLog.Calls.PHONE_ACCOUNT_ID
        )

        // Normalized once here; each row's number passes through the same call before the
        // comparison below.
        val targetNumber = activity.normalizeNumber(activity.phoneNumber)
        val resolver = activity.getContentResolver()
        // No selection is passed, so every call is read and filtering happens in the loop; a null
        // cursor leaves the results empty, and an empty section list still reaches the updater.
        val cursor = resolver.query(
            CallLog.Calls.CONTENT_URI,
            projection,
            null,
            null,
            "${CallLog.Calls.DATE} DESC"
        )

        val results = ArrayList<CallLog2>()

        cursor?.use {
            while (it.moveToNext()) {

                val number = it.getString(it.getColumnIndex(CallLog.Calls.NUMBER))
                if (number == null) continue

                if (targetNumber != activity.normalizeNumber(number)) continue

                val call = CallLog2()

                val rawDate = it.getLong(it.getColumnIndex(CallLog.Calls.DATE))
                // Stored in whole seconds, e.g. 1700000123456 ms becomes "1700000123"; grouping
                // multiplies it back by 1000.
                call.callLogTime = (rawDate / 1000).toString()

                call.callDuration = it.getString(it.getColumnIndex(CallLog.Calls.DURATION))
                call.callType = it.getInt(it.getColumnIndex(CallLog.Calls.TYPE))

                // Stays 1 when the account id is null or missing from subscriptionVersionMap.
                var version = 1
                val accountIdCol = it.getColumnIndexOrThrow(CallLog.Calls.PHONE_ACCOUNT_ID)
                val accountId = if (it.isNull(accountIdCol)) null else it.getString(accountIdCol)

                if (accountId != null) {
                    subscriptionVersionMap[accountId]?.let { v -> version = v }
                }

                call.version = version
                results.add(call)
            }
        }

        val grouped = ArrayList<CallLogSection>()
        var currentTitle: String? = null
        var currentSection: CallLogSection? = null

        for (entry in results) {
            val date = SimpleDateFormat("EEEE dd MMM yyyy", Locale.getDefault())
                .format(Date(entry.callLogTime!!.toLong() * 1000L))

            // Relies on the descending date order, which keeps each day's calls contiguous; calls
            // on Mon, Mon, Sun give two sections.
            if (currentTitle != date) {
                currentSection = CallLogSection().apply {
                    name = date
                    entries = ArrayList<CallLog2>()
                }
                grouped.add(currentSection)
                currentTitle = date
            }

            (currentSection!!.entries as MutableList<CallLog2>).add(entry)
        }

        withContext(Dispatchers.Main) {
            ViewAllCallHistoryUpdater(activity, grouped, null).invokeSuspend(Unit)
        }
    }
}
