package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DualButtonBinding {
    public final MaterialButton leftButton;

    public final MaterialButton rightButton;

    public final View divider;

    public final ConstraintLayout rootLayout;

    /**
     * leftButton and rightButton share a type, so a swapped call site compiles and mirrors the
     * buttons.
     */
    public DualButtonBinding(
            ConstraintLayout rootLayout,
            View divider,
            MaterialButton leftButton,
            MaterialButton rightButton) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
