package app.messaging;

/**
 * Listener for clicks on an in-app message, added to and removed from a MessageController.
 */
public interface SQLiteConnectionWrapper {
}
