package app.viewmodel

import Bb.k
import Xb.E_2
import Xb.p0_2

/**
 * Coroutine scope that cancels the job of its context when closed.
 */
class CloseableScope(val coroutineContext: k) : AutoCloseable, E_2 {

    /**
     * Does nothing when the context holds no element under that key; otherwise cancels with no
     * cause.
     */
    override fun close() {
        (coroutineContext.s(p0_2.Key) as p0_2?)?.a(null)
    }

    override fun q(): k {
        return coroutineContext
    }
}
