/*
 * Holds the given ActivityComponent in its scope field, typed as a ClickCallback.
 */
package addcontact;

import app.common.ClickCallback;
import app.di.ActivityComponent;

public final class ScopeHolder {
    public final ClickCallback scope;

    public ScopeHolder(ActivityComponent activityComponent) {
        this.scope = activityComponent;
    }
}
