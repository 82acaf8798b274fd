package app.events;

import app.channels.OverflowPolicy;

import app.coroutines.CoroutineSingletons;

import app.lang.Unit;

import lordelio.Channel;
import lordelio.ChannelKt;

import kotlin.coroutines.Continuation;

public final class StateEventChannel
{

    public final Channel/*<StateEvent>*/ events;

    public StateEventChannel() {
        super();

        // With DROP_OLDEST, an emission past the buffer discards the oldest pending event instead
        // of waiting.
        final Channel/*<StateEvent>*/ channel = ChannelKt.create(0, 16, OverflowPolicy.DROP_OLDEST, 1);
        events = channel;
    }

    // Returns COROUTINE_SUSPENDED when the emission suspends
    public Object emit(final /*non-nullable*/ StateEvent event, final /*non-nullable*/ Continuation callback) {
        final Object coroutine = this.events.emit(event, callback);
        // Any other result is reported as Unit.
        if(coroutine == CoroutineSingletons.COROUTINE_SUSPENDED) return coroutine;
        return Unit.INSTANCE;
    }

    // Used for non-suspend versions of [emit] above
    public void tryEmit(/*non-nullable*/ final StateEvent event) {
        this.events.tryEmit(event);
    }

}
