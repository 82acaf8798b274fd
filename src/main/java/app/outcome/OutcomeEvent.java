package app.outcome;

import app.session.OutcomeSession;

import org.json.JSONArray;

/**
 * Interface representing an outcome event
 */
public interface OutcomeEvent
{

    /**
     * The name of the outcome event
     *
     * @return The name of the outcome event
     */
    public String getName();

    /**
     * The session value of the outcome event
     *
     * @return The session value of the outcome event
     */
    public OutcomeSession getSession();

    /**
     * The notification ids for the outcome event
     *
     * @return The notification ids for the outcome event
     */
    public JSONArray getNotificationIds();

    /**
     * The weight for the outcome event
     *
     * @return The weight for the outcome event
     */
    public float getWeight();

    /**
     * The timestamp for the outcome event
     *
     * @return The timestamp for the outcome event
     */
    public long getTimestamp();

    /**
     * @return the session time of the outcome event
     */
    public long getSessionTime();

}
