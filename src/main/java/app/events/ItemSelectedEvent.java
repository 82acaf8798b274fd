package app.events;

/**
 * Emitting it to StateListReducer changes no list and only republishes emptiness.
 */
public final class ItemSelectedEvent implements StateEvent
{

    public final ClearSelectionEvent value;

    public ItemSelectedEvent(ClearSelectionEvent value) {
        super();
        this.value = value;
    }

}
