package app.session;

/**
 * How an outcome event is attributed to a session; OutcomeEvent reports it.
 */
public enum OutcomeSession {
}
