/*
 * Keeps one Session, set in the constructor, as a SessionBase field. It also exposes a shared
 * HeightUpdateListener through Companion.
 */
package app.holder;

import session.Session;
import session.SessionBase;

public final class ServiceHolder {
    public ServiceHolder(Session source) {
        this.session = source;
    }

    public static final HeightUpdateListener Companion = new HeightUpdateListener();

    public final SessionBase session;
}
