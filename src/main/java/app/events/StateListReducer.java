package app.events;

import app.lang.Unit;

import app.state.MutableState;

import lordelio.FlowState;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * One reducer for three event families chosen by kind: 0 item events, 1 selection events, any
 * other value timestamp events.
 */
public final class StateListReducer implements FlowState
{

    /**
     * Mutated in place; holds the added events that have not yet been removed.
     */
    public final List/*<StateEvent>*/ items;
    public final MutableState emptyState;

    public final int kind;

    public StateListReducer(final ArrayList/*<StateEvent>*/ items, final MutableState emptyState, final int kind) {
        super();
        this.items = items;
        this.emptyState = emptyState;
        this.kind = kind;
    }


    // Tracks the active events and publishes whether any remain
    @Override
    public Object emit(final /*non-nullable*/ Object value, final /*non-nullable*/ Continuation callback) {
        switch(kind) {
            case 0: {
                // A value that is not a StateEvent throws ClassCastException.
                final StateEvent event = (StateEvent) value;
                final boolean isAdd = event instanceof ItemAddedEvent;
                if(isAdd) {
                    this.items.add(event);
                } else if(event instanceof ItemDeselectedEvent) {
                    final ItemDeselectedEvent deselectedEvent = (ItemDeselectedEvent) event;
                    // Removal uses equals, which these event classes do not override, so only the
                    // same instance is removed. An unknown instance leaves the list unchanged.
                    this.items.remove(deselectedEvent.value);
                }

                // Runs for every event, including unmatched types, so the state is republished
                // each time.
                final boolean isListNotEmpty = !this.items.isEmpty();
                // Publishes true while any event remains and false once the list is empty.
                this.emptyState.setValue(isListNotEmpty);
                break;
            }
            case 1: {
                final StateEvent event = (StateEvent) value;
                final boolean isAdd = event instanceof SelectionClearedEvent;
                if(isAdd) {
                    this.items.add(event);
                } else if(event instanceof SelectionRemovedEvent) {
                    final SelectionRemovedEvent selectionRemovedEvent = (SelectionRemovedEvent) event;
                    this.items.remove(selectionRemovedEvent.value);
                }

                final boolean isListNotEmpty = !this.items.isEmpty();
                this.emptyState.setValue(isListNotEmpty);
                break;
            }
            default: {
                final StateEvent event = (StateEvent) value;
                final boolean isAdd = event instanceof TimestampEvent;
                if(isAdd) {
                    this.items.add(event);
                } else if(event instanceof TimestampBatchEvent) {
                    final TimestampBatchEvent deselectedEvent = (TimestampBatchEvent) event;
                    this.items.remove(deselectedEvent.value);
                } else if(event instanceof ItemBatchEvent) {
                    final ItemBatchEvent deselectedEvent = (ItemBatchEvent) event;
                    this.items.remove(deselectedEvent.value);
                }

                final boolean isListNotEmpty = !this.items.isEmpty();
                this.emptyState.setValue(isListNotEmpty);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
