package semaphore

import semaphore.i_2
import semaphore.j_2

// Creates the segment with the given id that follows the given previous segment.
internal object SemaphoreSegmentCreator : (Long, j_2?) -> j_2 {
    override fun invoke(id: Long, prev: j_2?): j_2 {
        // Reads i_2.a and does not use the value.
        i_2.a
        return j_2(id, prev, 0)
    }
}
