/*
 * Collects a flow of interactions and keeps a list of start events that are still open. After
 * every event it writes true to the given MutableState if the list is non-empty and false if it is
 * empty. The kind set at construction picks the event pair. Mode 0 tracks ItemAddedEvent, ended by
 * ItemDeselectedEvent. Mode 1 tracks SelectionClearedEvent, ended by SelectionRemovedEvent. Any
 * other value tracks TimestampEvent, ended by TimestampBatchEvent or ItemBatchEvent. An event that
 * matches neither side of the pair still rewrites the state.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class StateListReducer implements FlowCollector
{

    /**
     * This is the list the caller passed in, not a copy; each collected event may change it in
     * place.
     */
    public final List/*<Interaction>*/ items;
    /**
     * Set to true while at least one start event is open, and to false once none are.
     */
    public final MutableState emptyState;

    /**
     * 0 and 1 pick the two item and selection pairs; any other value falls through to the
     * timestamp pair.
     */
    public final int kind;

    public StateListReducer(final ArrayList/*<Interaction>*/ items, final MutableState emptyState, final int kind) {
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
                // A value that is not an Interaction throws ClassCastException.
                final Interaction event = (Interaction) value;
                final boolean isAdd = event instanceof ItemAddedEvent;
                if(isAdd) {
                    // Duplicates are kept: if the same instance is added twice, two matching end
                    // events are needed to empty the list.
                    this.items.add(event);
                } else if(event instanceof ItemDeselectedEvent) {
                    final ItemDeselectedEvent deselectedEvent = (ItemDeselectedEvent) event;
                    // remove matches with equals, which these event classes take from Object, so
                    // only the exact wrapped instance goes. An end event for a start that was
                    // never added leaves the list unchanged.
                    this.items.remove(deselectedEvent.value);
                }

                final boolean isListNotEmpty = !this.items.isEmpty();
                // Example: add A, add B, then deselect A leaves [B] and writes true; deselecting B
                // afterwards writes false.
                this.emptyState.setValue(isListNotEmpty);
                break;
            }
            case 1: {
                final Interaction event = (Interaction) value;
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
                final Interaction event = (Interaction) value;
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

        // Returns Unit directly, so this collector never suspends the flow.
        return Unit.INSTANCE;
    }

}
