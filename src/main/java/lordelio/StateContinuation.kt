/*
 * Holds the resume state of a suspended FlowKt.h call: a ref, a CollectOwner, the last result and
 * a label. On resumption, invokeSuspend stores the resumed value in result. It sets the sign bit
 * of label and keeps its lower bits, e.g. 2 becomes 0x80000002. It then re-enters FlowKt.h with a
 * null first argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lordelio

import collecting.CollectOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state for [FlowKt.h].
 */
class StateContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var ref: Ref.ObjectRef<*>? = null
        set(value) {
            field = value
        }
        get() = field

    var owner: CollectOwner? = null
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
        this.label = label or Int.MIN_VALUE
        return FlowKt.h(null, this)
    }
}
