/*
 * Holds the resume state of a suspended FlowKt.g call: a transform, a ref, a FlowSource, the last
 * result and a label. On resumption, invokeSuspend stores the resumed value and marks the label.
 * It then re-enters FlowKt.g with null arguments and this continuation, so that call works from
 * these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lordelio

import flows.FlowSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state for [FlowKt.g].
 */
class MergeContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var transform: Function2<Any?, Any?, Any?>? = null
        set(value) {
            field = value
        }
        get() = field

    var ref: Ref.ObjectRef<*>? = null
        set(value) {
            field = value
        }
        get() = field

    var source: FlowSource? = null
        set(value) {
            field = value
        }
        get() = field

    var result: Any? = null
        set(value) {
            field = value
        }
        get() = field

    var label: Int = 0
        set(value) {
            field = value
        }
        get() = field

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets the sign bit but keeps the lower bits, e.g. label 1 becomes
        // 0x80000001.
        this.label = label or Int.MIN_VALUE
        return FlowKt.g(null, null, this)
    }
}
