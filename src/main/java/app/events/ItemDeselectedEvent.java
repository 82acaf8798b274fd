package app.events;

/**
 * Removes the exact ItemAddedEvent instance it wraps from a kind 0 reducer list.
 */
public final class ItemDeselectedEvent implements StateEvent
{

    public final ItemAddedEvent value;

    public ItemDeselectedEvent(ItemAddedEvent value) {
        super();
        this.value = value;
    }

}
