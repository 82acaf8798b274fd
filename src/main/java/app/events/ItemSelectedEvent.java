/*
 * An interaction that wraps a ClearSelectionEvent; StateListReducer leaves its list unchanged when
 * it receives one.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class ItemSelectedEvent implements Interaction
{

    public final ClearSelectionEvent value;

    public ItemSelectedEvent(ClearSelectionEvent value) {
        super();
        this.value = value;
    }

}
