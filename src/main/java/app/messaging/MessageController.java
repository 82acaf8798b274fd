/*
 * Contract for managing lifecycle listeners, click listeners typed as SQLiteConnectionWrapper,
 * string key-value triggers and a paused flag. Every method declares a checked Exception, so each
 * caller must catch or rethrow it. Triggers can be changed one key at a time, as a map, or cleared
 * all at once; removal in bulk takes keys only.
 */
package app.messaging;

import java.util.Collection;
import java.util.Map;

public interface MessageController {
    void addLifecycleListener(LifecycleListener listener) throws Exception;

    void removeLifecycleListener(LifecycleListener listener) throws Exception;

    void addClickListener(SQLiteConnectionWrapper listener) throws Exception;

    void removeClickListener(SQLiteConnectionWrapper listener) throws Exception;

    void addTrigger(String key, String value) throws Exception;

    void removeTrigger(String key) throws Exception;

    void addTriggers(Map<String, String> map) throws Exception;

    void removeTriggers(Collection<String> collection) throws Exception;

    void clearTriggers() throws Exception;

    boolean getPaused() throws Exception;

    void setPaused(boolean paused) throws Exception;
}
