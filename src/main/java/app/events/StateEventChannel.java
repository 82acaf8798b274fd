/*
 * Wraps a MutableSharedFlow of interactions with no replay and room for 16 buffered events. On
 * overflow it drops the oldest event instead of suspending the emitter. emit forwards the
 * suspending call and passes COROUTINE_SUSPENDED through. tryEmit forwards the non-suspending
 * call.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class StateEventChannel
{

    public final MutableSharedFlow/*<Interaction>*/ events;

    public StateEventChannel() {
        super();

        // With replay 0, an event emitted while nothing is collecting is not kept. With 16 events
        // already waiting for a slow collector, a 17th pushes out the oldest one.
        final MutableSharedFlow/*<Interaction>*/ channel = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
        events = channel;
    }

    // Returns COROUTINE_SUSPENDED when the emission suspends
    public Object emit(final /*non-nullable*/ Interaction event, final /*non-nullable*/ Continuation callback) {
        final Object coroutine = this.events.emit(event, callback);
        // Any other value that the flow's emit returns is replaced with Unit.
        if(coroutine == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return coroutine;
        return Unit.INSTANCE;
    }

    // Used for non-suspend versions of [emit] above
    public void tryEmit(/*non-nullable*/ final Interaction event) {
        // The boolean result is ignored; with DROP_OLDEST, tryEmit makes room by dropping the
        // oldest buffered event rather than failing.
        this.events.tryEmit(event);
    }

}
