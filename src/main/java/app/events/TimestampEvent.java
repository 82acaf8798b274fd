package app.events;

import androidx.compose.foundation.interaction.Interaction;

/**
 * Equality is identity, so two events with the same timestamp are removed independently.
 */
public final class TimestampEvent implements Interaction
{

    public final long timestamp;

    public TimestampEvent(long timestamp) {
        super();
        this.timestamp = timestamp;
    }

}
