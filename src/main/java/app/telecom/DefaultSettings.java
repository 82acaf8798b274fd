package app.telecom;

/**
 * Single shared instance; the state when no call is held.
 */
public final class DefaultSettings {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
