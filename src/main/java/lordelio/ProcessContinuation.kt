/*
 * A two-argument suspend lambda that collects channel into sink, choosing how from the start
 * strategy in state. create copies the captured state, channel, sink and requestToken into a fresh
 * instance, and invoke runs it at once. Eagerly collects straight away. Lazily first waits on the
 * sink's subscription count through FlowKt.g. Any other strategy turns that count into commands,
 * and a SendContinuation handles each one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lordelio

import sharedstate.SinkWithSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Collects [channel] into [sink] according to the start strategy in [state]: at once,
 * after the first subscriber, or driven by the commands the strategy derives from the
 * sink's subscriber count.
 */
class ProcessContinuation(
    source: StreamSource,
    channel: Flow2,
    sink: SharedSink,
    requestToken: Float?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 starts, 1 follows eager collection, 2 follows the lazily wait, 3 follows the collection
     * after that wait, 4 follows command processing.
     */
    var label: Int = 0
    val state: StreamState = source
    val channel: Flow2 = channel
    val sink: FlowSink = sink
    val requestToken: Any? = requestToken

    /**
     * The scope value is ignored; only the captured fields carry over to the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val source = state as StreamSource
        val sink = this.sink as SharedSink
        val requestToken = this.requestToken as Float?
        return ProcessContinuation(source, channel, sink, requestToken, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as ProcessContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val channel = this.channel
        val sink = this.sink
        when (label) {
            0 -> {
                result.throwOnFailure()
                val eagerly = StateConstants.eagerly
                val started = state
                // Eager strategy: collect at once; when collection ends or resumes into branch 1,
                // the lambda finishes.
                if (started === eagerly) {
                    label = 1
                    if (channel.collect(sink, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    return Unit
                }
                // Any strategy that is neither eagerly nor lazily maps the subscription count
                // through started.command and FlowKt.e. FlowKt.c then passes each command to a
                // SendContinuation sharing channel, sink and requestToken.
                if (started !== StateConstants.lazily) {
                    val commands = FlowKt.e(started.command((sink as SinkWithSource).subscriptionCount()))
                    val continuation = SendContinuation(channel, sink as SharedSink, requestToken as Float?, null)
                    label = 4
                    if (FlowKt.c(commands, continuation, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    return Unit
                }
                // Wait for the first subscriber before collecting.
                val subscriptionCount = (sink as SinkWithSource).subscriptionCount()
                // Lazily path: FlowKt.g is applied to the subscription count with a FlowTimeout(2,
                // null). If it returns without suspending, control falls through to the collection
                // below.
                val continuation = FlowTimeout(2, null)
                label = 2
                if (FlowKt.g(subscriptionCount, continuation, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> {
                result.throwOnFailure()
                return Unit
            }

            // Resumed after the lazily wait; no return here, so control continues to collect at
            // label 3.
            2 -> result.throwOnFailure()

            3, 4 -> {
                result.throwOnFailure()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        label = 3
        if (channel.collect(sink, this) === coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
