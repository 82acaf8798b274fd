/*
 * A disposal handle for an emitter waiting in a SharedFlowImpl buffer; under the queue's lock it
 * clears the emitter's slot.
 */
package lordelio

import coroutines.CancellableContinuationImpl
import coroutines.DisposableHandle
import kotlin.coroutines.Continuation

/**
 * Clears this emitter's slot in the queue's buffer if the slot still holds it.
 */
class QueueSlotHandle(
    val queue: SharedFlowImpl,
    val ticket: Long,
    val item: Any?,
    cont: CancellableContinuationImpl<*>,
) : DisposableHandle {
    val cont: Continuation<*> = cont

    override fun dispose() {
        val lock = queue
        synchronized(lock) {
            if (ticket < queue.r()) {
                return
            }
            val q = queue.h!!
            val mask = q.size - 1
            // The slot is the ticket masked by size - 1, e.g. ticket 13 in a buffer of 8 gives
            // slot 5.
            val idx = (ticket and mask.toLong()).toInt()
            // The slot may hold another entry by now; only the one still referring to this handle
            // is cleared.
            if (q[idx] !== this) {
                return
            }
            setBufferAt(q, ticket, NO_VALUE)
            queue.m()
        }
    }
}
