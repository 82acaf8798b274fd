package app.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Coroutine scope that cancels the job of its context when closed.
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    /**
     * Does nothing when the context holds no element under that key; otherwise cancels with no
     * cause.
     */
    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
