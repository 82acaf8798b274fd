package app.messaging;

/**
 * Callbacks for four lifecycle events: opened, closed, resumed and paused.
 */
public interface LifecycleListener {
    void onOpened();

    void onClosed();

    void onResumed();

    void onPaused();
}
