/*
 * Static entry points forward enqueue requests with flush defaulting to false. The queue must be
 * an OperationRepo, because each call casts it before forwarding.
 */
package app.operations

import com.onesignal.core.internal.operations.impl.OperationRepo

// Default-argument entry points for enqueue and enqueueAndWait.
abstract class OperationQueueDefaults {
    companion object {
        @JvmStatic
        fun enqueue(queue: OperationQueue, operation: Operation, flush: Boolean = false) {
            (queue as OperationRepo).enqueue(operation, flush)
        }

        @JvmStatic
        suspend fun enqueueAndWait(queue: OperationQueue, operation: Operation, flush: Boolean = false): Boolean {
            // The Boolean is whatever the repository's enqueueAndWait reports.
            return (queue as OperationRepo).enqueueAndWait(operation, flush)
        }
    }
}
