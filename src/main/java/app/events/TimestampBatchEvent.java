package app.events;

/**
 * Same effect as ItemBatchEvent: removes the wrapped TimestampEvent instance.
 */
public final class TimestampBatchEvent implements StateEvent
{

    public final TimestampEvent value;

    public TimestampBatchEvent(TimestampEvent value) {
        super();
        this.value = value;
    }

}
