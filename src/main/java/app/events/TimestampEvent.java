package app.events;

/**
 * Equality is identity, so two events with the same timestamp are removed independently.
 */
public final class TimestampEvent implements StateEvent
{

    public final long timestamp;

    public TimestampEvent(long timestamp) {
        super();
        this.timestamp = timestamp;
    }

}
