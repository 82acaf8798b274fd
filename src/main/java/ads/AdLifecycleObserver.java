package ads;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * Declares no members of its own, so subclasses provide everything LifecycleEventObserver requires.
 */
public abstract class AdLifecycleObserver implements LifecycleEventObserver {
}
