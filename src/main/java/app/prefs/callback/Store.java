package app.prefs.callback;

/**
 * The store handed to a StoreCallback once it is available.
 */
public interface Store {
}
