package app.calls

import Da.y_2
import android.content.Context
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nb.g_2

class ContactRepository2(
    private val context: Context,
    private val contactsSource: y_2,
    private val nameSearchWeight: PermissionChecker,
    private val permissions: g_2,
    private val phoneActionResult: TelephonyManager,
    private val actionExecutor: SimpleDateFormat
) {
    /**
     * Runs the caller's selection against the contacts Data table on the IO dispatcher. A null
     * cursor gives an empty list.
     */
    suspend fun searchB(query: String, selectedLabels: Array<String>) = withContext(Dispatchers.IO) {
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.CONTACT_ID),
            query,
            selectedLabels,
            null
        )?.use { cursor ->
            buildList {
                // A contact with several matching data rows yields its id more than once.
                while (cursor.moveToNext()) add(cursor.getLong(0))
            }
        } ?: emptyList()
    }
}
