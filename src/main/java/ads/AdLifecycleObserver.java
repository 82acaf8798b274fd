package ads;

import androidx.lifecycle.A_2;

/**
 * Declares no members of its own, so subclasses provide everything A_2 requires.
 */
public abstract class AdLifecycleObserver implements A_2 {
}
