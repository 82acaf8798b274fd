package session;

/**
 * The session a ServiceHolder is built with.
 */
public class Session implements SessionBase {
}
