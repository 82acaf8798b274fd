// Stands in for the contacts library's dispatcher for its blocking calls.
package asyncops

import kotlinx.coroutines.Dispatchers

object AsyncContext {
    val dispatcher = Dispatchers.IO
}
