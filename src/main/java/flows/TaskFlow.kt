package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A cold flow that runs [body] for each collector (the form the app's task flows take). */
class TaskFlow<T>(val kind: Int, private val body: suspend (FlowCollector<T>) -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = body(collector)
}
