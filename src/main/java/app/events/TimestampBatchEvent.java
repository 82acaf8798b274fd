package app.events;

import androidx.compose.foundation.interaction.Interaction;

/**
 * Same effect as ItemBatchEvent: removes the wrapped TimestampEvent instance.
 */
public final class TimestampBatchEvent implements Interaction
{

    public final TimestampEvent value;

    public TimestampBatchEvent(TimestampEvent value) {
        super();
        this.value = value;
    }

}
