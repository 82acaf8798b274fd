/*
 * Forwards every EventLogger call unchanged to one wrapped logger, so all behaviour, state and
 * call-order rules come from that delegate, and results are returned exactly as it gives them.
 */
package app.analytics;

import android.os.Bundle;

import app.analytics.cache.EventLogger;

import java.util.List;
import java.util.Map;

public final class DelegatingEventLogger extends AbstractEventLogger {

    /**
     * Public and final, so the target is fixed at construction but readable by callers; it is not
     * checked for null, so a null delegate fails only with a NullPointerException when a method is
     * first called.
     */
    public final EventLogger delegate;

    public DelegatingEventLogger(EventLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String sessionId, String sessionName, Bundle params) {
        delegate.logEvent(sessionId, sessionName, params);
    }

    @Override
    public final int getMaxCount(String key) {
        return delegate.getMaxCount(key);
    }

    @Override
    public final long nextEventId() {
        return delegate.nextEventId();
    }

    @Override
    public final String getInstanceId() {
        return delegate.getInstanceId();
    }

    /**
     * Raw Map and List types pass through unchecked, so callers must know which element types the
     * delegate puts in them.
     */
    @Override
    public final Map getProperties(String key, String value, boolean clearCache) {
        return delegate.getProperties(key, value, clearCache);
    }

    @Override
    public final void setProperty(Bundle bundle) {
        delegate.setProperty(bundle);
    }

    @Override
    public final void clearProperty(String sessionId, String sessionName, Bundle params) {
        delegate.clearProperty(sessionId, sessionName, params);
    }

    @Override
    public final String getScreenName() {
        return delegate.getScreenName();
    }

    @Override
    public final String getScreenClass() {
        return delegate.getScreenClass();
    }

    @Override
    public final String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public final List getPropertyList(String key, String value) {
        return delegate.getPropertyList(key, value);
    }

    @Override
    public final void beginExposure(String key) {
        delegate.beginExposure(key);
    }

    @Override
    public final void endExposure(String key) {
        delegate.endExposure(key);
    }
}
