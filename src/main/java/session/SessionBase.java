package session;

/**
 * The wider type under which ServiceHolder keeps its session.
 */
public interface SessionBase {
}
