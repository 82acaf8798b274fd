package app.messaging;

/**
 * The companion object of UrlTarget.
 */
public final class UrlTargetCompanion {
    public UrlTargetCompanion(Object marker) {
    }
}
