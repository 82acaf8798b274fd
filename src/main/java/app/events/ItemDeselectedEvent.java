/*
 * Ends an ItemAddedEvent: StateListReducer in mode 0 removes the exact wrapped instance from its
 * list.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class ItemDeselectedEvent implements Interaction
{

    public final ItemAddedEvent value;

    public ItemDeselectedEvent(ItemAddedEvent value) {
        super();
        this.value = value;
    }

}
