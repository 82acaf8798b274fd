/*
 * Suspends the calling coroutine for 3000 ms, then returns.
 */
package app.contactdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayCoroutine {
    suspend fun run(scope: CoroutineScope) {
        delay(3000L)
    }
}
