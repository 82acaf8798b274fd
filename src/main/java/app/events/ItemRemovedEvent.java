package app.events;

/**
 * Emitting it to StateListReducer changes no list and only republishes emptiness.
 */
public final class ItemRemovedEvent implements StateEvent
{

    public final ClearSelectionEvent value;

    public ItemRemovedEvent(ClearSelectionEvent value) {
        super();
        this.value = value;
    }

}
