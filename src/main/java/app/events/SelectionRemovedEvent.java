package app.events;

/**
 * Removes the wrapped SelectionClearedEvent from a kind 1 reducer list.
 */
public final class SelectionRemovedEvent implements StateEvent
{

    public final SelectionClearedEvent value;

    public SelectionRemovedEvent(SelectionClearedEvent value) {
        super();
        this.value = value;
    }

}
