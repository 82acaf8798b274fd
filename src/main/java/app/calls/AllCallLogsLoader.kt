/*
 * Builds the call-log list for display. It first requires call-log, phone-state and call
 * permissions, and returns an empty list if any is missing. It then reads every phone contact into
 * a map keyed by the number with spaces and dashes removed. Next it queries the call log
 * newest-first using the constructor's selection, and adds to each row the contact name, photo and
 * SIM slot. Records are grouped by the repository's formatted date label, and each label yields a
 * header followed by one entry per number, holding the ids of that number's calls under the label.
 */
package app.calls

import android.provider.CallLog
import android.provider.ContactsContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.calllog.CallLogData
import android.content.pm.PackageManager
import app.calllog.CallLogHeader
import app.calllog.CallLogItem
import sim.SimUtils
import java.util.regex.Pattern

class AllCallLogsLoader(
    private val repository: ContactRepository2,
    private val selection: String?,
    private val selectionArgs: Array<String>?
) {
    fun getCallLogs(): List<CallLogItem> {
        val permissions = repository.permissions

        // All three checks must pass; if any fails, nothing is queried and the caller gets an
        // empty list.
        if (!permissions.hasCallLogPermission() ||
            ContextCompat.checkSelfPermission(permissions.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED ||
            !permissions.hasCallPermissions()
        ) {
            return emptyList()
        }

        val context = repository.context
        // Looked up below by the call's subscription id string; a call whose id is absent or not
        // in this map gets slot 1.
        val simSlots = SimUtils.getSubscriptionSlots(context)
        val allCallRecords = mutableListOf<CallLogData>()

        // Cleaned contact number -> (display name, photo uri)
        val contacts = HashMap<String, Pair<String, String?>>()
        // 0 is PackageManager.PERMISSION_GRANTED. Without contacts permission the map stays empty,
        // so every call uses the call log's own name and photo and is not flagged as a contact.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
            Log.w("getAllContacts", "READ_CONTACTS permission not granted")
        } else {
            try {
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf("data1", "display_name", "photo_uri"), null, null, null
                )?.use { cursor ->
                    val phoneIndex = cursor.getColumnIndexOrThrow("data1")
                    val displayNameIndex = cursor.getColumnIndexOrThrow("display_name")
                    val contactPhotoIndex = cursor.getColumnIndexOrThrow("photo_uri")
                    while (cursor.moveToNext()) {
                        val rawNumber = if (cursor.isNull(phoneIndex)) null else cursor.getString(phoneIndex)
                        if (rawNumber != null) {
                            // Strips whitespace and dashes, so "555 123-4567" becomes
                            // "5551234567"; a later contact row with the same cleaned number
                            // overwrites the earlier one.
                            val cleanNumber = Pattern.compile("[\\s-]").matcher(rawNumber).replaceAll("")
                            val displayName =
                                (if (cursor.isNull(displayNameIndex)) null else cursor.getString(displayNameIndex))
                                    ?: cleanNumber
                            val contactPhoto =
                                if (cursor.isNull(contactPhotoIndex)) null else cursor.getString(contactPhotoIndex)
                            contacts[cleanNumber] = Pair(displayName, contactPhoto)
                        }
                    }
                }
            } catch (e: SecurityException) {
                // A failed contact query only logs, leaving the map partly or wholly empty so call
                // rows fall back to call-log names.
                Log.e("getAllContacts", "Permission denied: ${e.message}")
            } catch (e: Exception) {
                Log.e("getAllContacts", "Unexpected error: ${e.message}")
            }
        }

        // Newest first matters below: it fixes the order of the date headers and which record
        // leads each number group.
        val sortOrder = "${CallLog.Calls.DATE} DESC"
        val cursor = context.contentResolver.query(
            CallLog.Calls.CONTENT_URI.buildUpon().build(),
            arrayOf("_id", "date", "duration", "type", "number", "subscription_id", "name", "photo_uri"),
            selection,
            selectionArgs,
            sortOrder
        )

        cursor?.use {
            val idIndex = it.getColumnIndex(CallLog.Calls._ID)
            val dateIndex = it.getColumnIndex(CallLog.Calls.DATE)
            val durationIndex = it.getColumnIndex(CallLog.Calls.DURATION)
            val typeIndex = it.getColumnIndex(CallLog.Calls.TYPE)
            val numberIndex = it.getColumnIndex(CallLog.Calls.NUMBER)
            val subscriptionIndex = it.getColumnIndex("subscription_id")
            val nameIndex = it.getColumnIndex("name")
            val photoIndex = it.getColumnIndex("photo_uri")

            while (it.moveToNext()) {
                val id = it.getLong(idIndex)
                val dateMillis = it.getLong(dateIndex)
                val type = it.getInt(typeIndex)
                // A null number becomes "", so all number-less calls end up in one group under
                // their date label.
                val number = it.getString(numberIndex) ?: ""

                // Contact keys are cleaned, so the call-log number is cleaned the same way for the
                // lookup. The name falls back to the call log's name, then the number itself.
                val contact = contacts[Pattern.compile("[\\s-]").matcher(number).replaceAll("")]
                val contactName = contact?.first
                    ?: it.getString(nameIndex)?.takeIf { name -> name.isNotEmpty() }
                    ?: number
                // The photo comes from the contact first, then from a non-empty call-log value,
                // and otherwise is the literal string "null".
                val photoUri = contact?.second
                    ?: it.getString(photoIndex)?.takeIf { uri -> uri.isNotEmpty() }
                    ?: "null"
                // The call log stores seconds; multiplying gives milliseconds, so 42 becomes
                // 42000.
                val duration = 1000 * it.getLong(durationIndex)
                val subscriptionId = it.getString(subscriptionIndex)
                val simSlot = subscriptionId?.let { sub -> simSlots[sub] } ?: 1

                // The contact flag is true only when the cleaned number matched a contact key; the
                // peer id list starts empty and is filled during grouping.
                val callRecord = CallLogData(
                    id,
                    dateMillis,
                    duration,
                    contactName,
                    type,
                    number,
                    photoUri,
                    contact != null,
                    simSlot,
                    emptyList()
                )
                allCallRecords.add(callRecord)
            }
        }

        val result = ArrayList<CallLogItem>()
        // groupBy keeps keys in first-seen order, so with the newest-first cursor the labels come
        // out newest first. A formatting failure files the record under "Invalid Date", and a null
        // date is formatted as the current time.
        val byDate = allCallRecords.groupBy { record ->
            var dateLabel = "Invalid Date"
            try {
                dateLabel = repository.dateFormat.format(record.date ?: System.currentTimeMillis())
            } catch (e: Exception) {
                // an unformattable date keeps the "Invalid Date" label
            }
            dateLabel
        }
        for ((dateLabel, records) in byDate) {
            // The header takes the time of the group's first record, which is its newest call
            // given the cursor order.
            val headerTime = records.firstOrNull()?.date ?: System.currentTimeMillis()
            result.add(CallLogHeader(dateLabel, headerTime))
            // One entry per number within the day, carrying the ids of its calls
            val grouped = records.sortedWith(compareByDescending<CallLogData> { it.date })
                .groupBy { it.number }
                .values
                .mapNotNull { group ->
                    group.firstOrNull()?.apply {
                        // The newest record of each number stands for the whole group, so three
                        // calls from one number under a label give one entry listing three ids,
                        // its own included.
                        peerCallLogIdList = group.map { record -> record.id }
                    }
                }
            result.addAll(grouped)
        }
        return result
    }
}
