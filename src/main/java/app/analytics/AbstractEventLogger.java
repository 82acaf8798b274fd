/*
 * Marker base type that lets loggers inherit the EventLogger contract without adding any members.
 */
package app.analytics;

import app.analytics.cache.EventLogger;

public abstract class AbstractEventLogger implements EventLogger {
}
