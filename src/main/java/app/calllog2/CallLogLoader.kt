/*
 * Loads one page of call-log entries matching the detail screen's phone number, groups them into
 * sections by calendar day and hands both lists to RecentCallDetailUpdater on the main thread.
 * Paging state lives on the activity: lastIndex is the cursor position to resume from and grows by
 * one for each entry kept, while maxItems caps how many entries one load adds. load does its query
 * and parsing on whatever dispatcher calls it and switches to Dispatchers.Main only for the
 * update.
 */
package app.calllog2

import android.provider.CallLog
import android.util.Log
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * contactNames maps a subscription id string to the int stored as each entry's version.
 */
class CallLogLoader(
    private val activity: RecentCallDetailActivity,
    private val contactNames: HashMap<String, Int>
) {

    suspend fun load() {
        val contactNumber = activity.getPhoneNumber()
        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.NUMBER,
            CallLog.Calls.PHONE_ACCOUNT_ID,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_PHOTO_URI
        )

        // These variants with a country prefix removed widen the match, and replace removes every
        // occurrence. Example: "+11234567890" gives withoutPlus1 "1234567890", while withoutPlus91
        // and withoutPlus44 stay equal to the input.
        val withoutPlus91 = contactNumber.replace("+91", "")
        val withoutPlus1 = contactNumber.replace("+1", "")
        val withoutPlus44 = contactNumber.replace("+44", "")

        // Each argument is wrapped in %, so LIKE matches the text anywhere inside the stored
        // NUMBER. The sort order puts the newest calls first.
        val selection = "${CallLog.Calls.NUMBER} LIKE ? OR ${CallLog.Calls.NUMBER} LIKE ? OR ${CallLog.Calls.NUMBER} LIKE ? OR ${CallLog.Calls.NUMBER} LIKE ?"
        val selectionArgs = arrayOf(
            "%$contactNumber%",
            "%$withoutPlus91%",
            "%$withoutPlus1%",
            "%$withoutPlus44%"
        )
        val sortOrder = "${CallLog.Calls.DATE} DESC"

        val cursor = activity.getContentResolver().query(
            CallLog.Calls.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        val filteredCallLogs = ArrayList<CallLog2>()
        cursor?.use { c ->
            // If continuing from a previous load, stop just before startPosition so that
            // moveToNext reads it.
            if (activity.lastIndex != 0){
                c.moveToPosition(activity.lastIndex - 1)
            }
            var count = 0

            // The loop stops at the end of the cursor or once maxItems entries have been kept.
            // Rows with a null NUMBER are skipped and count toward neither count nor lastIndex.
            while (c.moveToNext() && count < activity.maxItems) {
                val nameIdx = c.getColumnIndex(CallLog.Calls.CACHED_NAME)
                c.getString(nameIdx) // cached name (unused)
                val numColIdx = c.getColumnIndex(CallLog.Calls.NUMBER)
                val incomingNumber = c.getString(numColIdx)
                val dateIdx = c.getColumnIndex(CallLog.Calls.DATE)
                val callDateTimeLong = c.getLong(dateIdx)
                val durIdx = c.getColumnIndex(CallLog.Calls.DURATION)
                val callDuration = c.getString(durIdx)
                val typeIdx = c.getColumnIndex(CallLog.Calls.TYPE)
                val callType = c.getInt(typeIdx)
                val photoIdx = c.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI)
                c.getString(photoIdx) // photoUri (unused)

                if (incomingNumber != null) {
                    val callLogData = CallLog2().apply {
                        originalPhoneNumber = incomingNumber

                        val applicationContext = activity.getApplicationContext()
                        // Parse number
                        val parser = PhoneNumberParser().apply {
                            prefs = SharedPrefsStore(applicationContext)
                        }
                        // parseNumber returns a pair: first is stored as countryCode and second as
                        // phoneNumber.
                        val parsed = parser.parseNumber(incomingNumber)
                        countryCode = parsed.first
                        phoneNumber = parsed.second

                        // The time is kept as whole seconds in a string. Example: a DATE of 90500
                        // ms becomes "90", and the grouping below multiplies it back by 1000.
                        callLogTime = (callDateTimeLong / 1000).toString()
                        this.callDuration = callDuration
                        this.callType = callType

                        val idIndex = c.getColumnIndexOrThrow("subscription_id")
                        val subId = if (c.isNull(idIndex)) null else c.getString(idIndex)
                        // A null subscription id, or one missing from contactNames, gives version
                        // 1.
                        version = subId?.let { contactNames[it] } ?: 1
                        Log.e("TAG", "CONTACT_ID >>> " + null)
                    }
                    filteredCallLogs.add(callLogData)
                    count++
                    activity.lastIndex++
                }
            }
        }

        // Group by date
        val groupedCallLogs = ArrayList<CallLogSection>()
        var lastDate: String? = null
        var currentGroup: CallLogSection? = null

        for (callLog in filteredCallLogs) {
            // The day label uses the default locale and holds the weekday, day, short month and
            // year.
            val formatter = SimpleDateFormat("EEEE dd MMM yyyy", Locale.getDefault())
            val convertLongToTime = formatter.format(Date(callLog.callLogTime!!.toLong() * 1000))

            // A new section starts whenever the label differs from the previous entry's. Rows
            // arrive newest first, so entries from the same day are adjacent and each day gets one
            // section. Example: labels A, A, B give section A with two entries and section B with
            // one.
            if (lastDate != convertLongToTime) {
                currentGroup = CallLogSection().apply {
                    name = convertLongToTime
                    entries = ArrayList<CallLog2>()
                }
                groupedCallLogs.add(currentGroup)
                lastDate = convertLongToTime
            }
            (currentGroup!!.entries as MutableList<CallLog2>).add(callLog)
        }

        // The updater runs on the main thread with both the grouped list and the flat list.
        withContext(Dispatchers.Main) {
            RecentCallDetailUpdater(activity, groupedCallLogs, filteredCallLogs, null).invokeSuspend(Unit)
        }
    }
}
