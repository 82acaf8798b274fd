/*
 * Groups call-log and contact lookups behind suspend functions and flows, passing itself to
 * AllCallLogsLoader and CallTypeFilterLoader for call-log reads. searchB instead queries the
 * platform contacts Data table directly through the content resolver.
 */
package app.calls

import android.content.Context
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import app.calllog.CallLogFilterType
import app.calllog.CallLogHeader
import app.calllog.CallLogItem
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ContactRepository2(
    val context: Context,
    val contacts: ContactsSource,
    val permissions: PermissionChecker,
    val phoneNumberParser: PhoneNumberUtil,
    val telephonyManager: TelephonyManager,
    val dateFormat: SimpleDateFormat
) {
    /**
     * The call log, filtered by the selection, as day headers each followed by one row per number.
     */
    suspend fun searchContacts(selection: String?, selectionArgs: Array<String>?): List<CallLogItem> =
        withContext(Dispatchers.IO) { AllCallLogsLoader(this@ContactRepository2, selection, selectionArgs).getCallLogs() }

    /**
     * Only the first value of the loader's filteredCallLogs flow is taken, so later emissions are
     * not seen.
     */
    suspend fun getCallLogsByTypeFilter(filterType: CallLogFilterType): List<CallLogItem> =
        CallTypeFilterLoader(filterType, this).filteredCallLogs.first()

    /**
     * Number of rows (one per number and day) of the filter's type; -1 without call-log permission.
     */
    fun getCallLogCountByType(filterType: CallLogFilterType): Flow<Int> = flow {
        // For example, the rows [header, a, b, header, c] count 3, because headers are excluded.
        emit(if (permissions.hasCallLogPermission()) getCallLogsByTypeFilter(filterType).count { it !is CallLogHeader } else -1)
    }

    suspend fun searchB(query: String, selectedLabels: Array<String>) = withContext(Dispatchers.IO) {
        // Runs the caller's selection and arguments against Data rows and collects each row's
        // CONTACT_ID, so a contact matching several rows appears more than once; a null cursor
        // gives an empty list.
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.CONTACT_ID),
            query,
            selectedLabels,
            null
        )?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.getLong(0))
            }
        } ?: emptyList()
    }
}
