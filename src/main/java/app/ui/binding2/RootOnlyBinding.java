/*
 * Wraps a single ConstraintLayout root reference, stored as given by the constructor.
 */
package app.ui.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {
    public final ConstraintLayout rootLayout;

    public RootOnlyBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
