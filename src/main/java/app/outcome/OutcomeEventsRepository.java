package app.outcome;

import kotlin.coroutines.Continuation;

/**
 * Repository for sending outcome events
 */
public interface OutcomeEventsRepository
{

    /**
     * Send an outcome event with the provided [name].
     *
     * @param name The name of the outcome event
     */
    public Object sendOutcomeEvent(final String name, final Continuation callback);

    /**
     * Send a unique outcome event with the provided [name].
     *
     * @param name The name of the outcome event
     */
    public Object sendUniqueOutcomeEvent(final String name, final Continuation callback);

    /**
     * Send an outcome event with the provided [name] and [weight].
     *
     * @param name The name of the outcome event
     * @param weight The weight for the outcome event
     */
    public Object sendOutcomeEventWithValue(final String name, final float weight, final Continuation callback);

    /**
     * Send a session end outcome event with the provided [sessionTime].
     *
     * @param sessionTime The session time for the outcome event
     */
    public Object sendSessionEndOutcomeEvent(final long sessionTime, final Continuation callback);

}
