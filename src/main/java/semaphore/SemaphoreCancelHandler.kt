package semaphore

import semaphore.c_2
import semaphore.d_2

// Called with the cancellation cause; hands the waiter's owner back to the semaphore.
// Any mode other than 0 first stores that owner in the semaphore.
internal class SemaphoreCancelHandler(
    private val semaphore: d_2,
    private val waiter: c_2,
    private val mode: Int
) : (Throwable?) -> Unit {
    override operator fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> semaphore.e(waiter.b)
            else -> {
                // The owner is stored before e runs, so e sees it already set.
                d_2.h.set(semaphore, waiter.b)
                semaphore.e(waiter.b)
            }
        }
    }
}
