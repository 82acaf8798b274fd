/*
 * A two-argument suspend lambda that acts on one EmitKind command for sink. create copies channel,
 * sink and requestToken into a new instance and stores the command in value; invoke runs it at
 * once. Ordinal 0 collects channel into sink. Ordinal 2 resets the replay cache when requestToken
 * is the NO_VALUE marker and otherwise tries to emit it. Every other ordinal returns Unit at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lordelio

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Handles one [EmitKind] command: ordinal 0 collects [channel] into [sink], ordinal 2
 * resets the sink or emits [requestToken] into it, any other command does nothing.
 */
class SendContinuation(
    channel: Flow2,
    sink: SharedSink,
    requestToken: Float?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    val channel: Flow2 = channel
    val sink: FlowSink = sink
    val requestToken: Any? = requestToken

    /**
     * The command given to invoke, read as an EmitKind at label 0.
     */
    var value: Any? = null
        set(value) {
            field = value
        }
        get() = field

    /**
     * 0 starts; 1 resumes after a suspended collection.
     */
    var label: Int = 0
        set(value) {
            field = value
        }
        get() = field

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val sink = this.sink as SharedSink
        val requestToken = this.requestToken as Float?
        val step = SendContinuation(channel, sink, requestToken, completion as Continuation<Any?>)
        step.value = value
        return step
    }

    override fun invoke(command: Any?, completion: Any?): Any? =
        (create(command, completion as Continuation<*>) as SendContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val command = value as EmitKind
                val sink = this.sink
                when (command.ordinal) {
                    0 -> {
                        // Set before collecting, so a suspension resumes into branch 1, which only
                        // rethrows a failure.
                        label = 1
                        if (channel.collect(sink, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    2 -> {
                        val requestToken = this.requestToken
                        // Compared by identity with the NO_VALUE marker, so only that exact object
                        // triggers the reset.
                        if (requestToken === NO_VALUE) {
                            sink.resetReplayCache()
                        } else {
                            sink.tryEmit(requestToken)
                        }
                    }

                    else -> Unit
                }
            }

            1 -> result.throwOnFailure()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
