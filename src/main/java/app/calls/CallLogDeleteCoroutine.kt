package app.calls

import android.provider.CallLog
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Deletes the call-log rows with [callIds] and emits whether any row went; a refused delete
 * (no call-log permission) emits false.
 */
class CallLogDeleteCoroutine(
    private val repository: ContactRepository2,
    private val callIds: List<Number>,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val deleted = runCatching {
            repository.context.contentResolver.delete(
                CallLog.Calls.CONTENT_URI,
                "${CallLog.Calls._ID} IN (${callIds.joinToString(",") { "?" }})",
                callIds.map { it.toLong().toString() }.toTypedArray()
            )
        }.getOrDefault(0)
        collector.emit(deleted > 0)
    }
}
