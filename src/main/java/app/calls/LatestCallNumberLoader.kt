package app.calls

import android.content.pm.PackageManager
import android.provider.CallLog
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LatestCallNumberLoader(private val repository: ContactRepository2) {

    /**
     * Emits the number of the most recent call-log entry ("" when that number is null).
     * Emits nothing without the needed permissions or when the call log is empty.
     */
    val emitLatestCallNumber: Flow<String> = flow {
        val permissions = repository.permissions

        // Returning here completes the flow without emitting, rather than failing.
        if (!permissions.hasCallLogPermission() ||
            ContextCompat.checkSelfPermission(permissions.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
        ) {
            return@flow
        }

        val projection = arrayOf(CallLog.Calls.NUMBER)
        val sortOrder = "${CallLog.Calls.DATE} DESC"

        val cursor = repository.context.contentResolver.query(
            CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder
        ) ?: return@flow
        cursor.use {
            // Only the first row is read. The descending date sort makes it the latest call.
            if (it.moveToFirst()) {
                val numberIndex = it.getColumnIndexOrThrow(CallLog.Calls.NUMBER)
                val number = (if (it.isNull(numberIndex)) null else it.getString(numberIndex)) ?: ""
                emit(number)
            }
        }
    }
}
