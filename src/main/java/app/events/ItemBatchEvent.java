/*
 * In the default mode of StateListReducer, this interaction removes the TimestampEvent it wraps
 * from the open list.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class ItemBatchEvent implements Interaction
{

    public final TimestampEvent value;

    public ItemBatchEvent(TimestampEvent value) {
        super();
        this.value = value;
    }

}
