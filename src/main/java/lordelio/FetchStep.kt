/*
 * A three-argument suspend lambda that takes a FlowState collector and an input value and does one
 * of two jobs. With kind 0 it transforms the value and emits the result. With kind 1 it builds a
 * flow of contact state for an id and forwards it into the collector. The constructor fixes kind
 * and puts the transform or the ContactViewModel in source. invoke makes a fresh step carrying the
 * collector and input, then runs invokeSuspend at once. label records where a suspended step
 * resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lordelio

import addcontact.ContactViewModel
import app.parcel.creators.NewContactState
import app.parcel.creators.PhoneEnumOne
import contact.PhoneNumberEntry
import coroutines.DispatcherSet
import app.ui.binding.FlowBuilder
import app.calls.FirstContactContinuation
import app.util.CommonUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda with two behaviours chosen by [kind]: 0 emits the result of the
 * transform for the value, 1 emits the contact state for an id (-1 starts a new contact).
 */
class FetchStep : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume point. For kind 0: 0 calls the transform, 1 resumes after the transform, 2 resumes
     * after emit. For kind 1: 0 starts, 1 resumes after forwarding.
     */
    var label: Int = 0
    /**
     * Collector set by invoke. Kind 0 clears it before emitting, so a finished step no longer
     * holds it.
     */
    var state: FlowState? = null
    /**
     * Input given to invoke. For kind 0 it is the value passed to the transform; for kind 1 it
     * must be a Number id.
     */
    var value: Any? = null
    val kind: Int
    val source: Any

    constructor(transform: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(3, completion) {
        kind = 0
        source = transform
    }

    constructor(vm: ContactViewModel, completion: Continuation<Any?>?) : super(3, completion) {
        kind = 1
        source = vm
    }

    /**
     * The receiver only acts as a factory. Each call builds a new FetchStep with the same kind and
     * source, so separate invocations never share label, state or value. The third argument is the
     * continuation the new step completes.
     */
    override fun invoke(collector: Any?, input: Any?, completion: Any?): Any? {
        val flowState = collector as FlowState
        val continuation = completion as Continuation<Any?>
        when (kind) {
            0 -> {
                val step = FetchStep(source as Function2<Any?, Any?, Any?>, continuation)
                step.state = flowState
                step.value = input
                return step.invokeSuspend(Result.success(Unit))
            }

            else -> {
                val step = FetchStep(source as ContactViewModel, continuation)
                step.state = flowState
                step.value = input
                return step.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowState?
                val transformed: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        collector = state
                        val input = value
                        state = collector
                        label = 1
                        // label is already 1, so if the transform suspends, resumption enters
                        // branch 1 with the transformed value carried in result.
                        transformed = (source as Function2<Any?, Any?, Any?>).invoke(input, this)
                        if (transformed === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        collector = state
                        result.throwOnFailure()
                        transformed = result.value
                    }

                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The collector is cleared and label moved to 2 before emitting. A suspended emit
                // then resumes into branch 2, which only rethrows a failure.
                state = null
                label = 2
                if (collector!!.emit(transformed, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = state
                        // Any Number is widened, e.g. Int 5 becomes 5L. The id -1 selects a new
                        // contact instead of a load.
                        val id = (value as Number).toLong()
                        val vm = source as ContactViewModel
                        val flow: Flow2
                        if (id == -1L) {
                            // Blank state for a new contact, with every list and the map empty and
                            // the flag false; it is handed to FlowBuilder(1, ...).
                            val initialState = NewContactState(
                                null, null, ArrayList(), ArrayList(), ArrayList(),
                                ArrayList(), ArrayList(), null, null, null, null, null,
                                ArrayList(), null, ArrayList(), null, ArrayList(),
                                LinkedHashMap(), false,
                            )
                            val phoneNumber = vm.phoneNumber
                            // When the view model carries a phone number, it is pre-filled as one
                            // HOME entry converted to an input item.
                            if (phoneNumber != null) {
                                val item = CommonUtils.toInputItem(
                                    PhoneNumberEntry(PhoneEnumOne.HOME, phoneNumber, 58),
                                    false,
                                )
                                initialState.phoneNumbers.add(item)
                            }
                            flow = FlowBuilder(1, initialState)
                        } else {
                            // For any other id, a FirstContactContinuation over the repository and
                            // id is wrapped in FlowBuilder(2, ...) and passed with
                            // DispatcherSet.io to FlowKt.i.
                            val contactRepository = vm.contactRepository
                            val loader = FirstContactContinuation(contactRepository, id, null)
                            flow = FlowKt.i(FlowBuilder(2, loader), DispatcherSet.io)
                        }
                        // Set before forwarding, so a suspension in FlowKt.f resumes into branch
                        // 1, which only rethrows a failure.
                        label = 1
                        if (FlowKt.f(flow, collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> result.throwOnFailure()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
