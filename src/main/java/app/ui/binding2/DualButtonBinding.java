/*
 * Holds two buttons and a divider view under a ConstraintLayout root, and inflates a dialog layout
 * into them. The constructor only stores references. inflate looks the children up with
 * findViewById and does not check for null, so a missing id leaves its field null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.priroro.contact.phonedialer.R;

public final class DualButtonBinding {
    public final MaterialButton leftButton;

    public final MaterialButton rightButton;

    public final View divider;

    public final ConstraintLayout rootLayout;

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

    /** default_contact_app_dialog, bound as ViewBindingFactory kind 9 binds it. */
    public static DualButtonBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root comes back detached; a root of
        // another type fails this cast.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.default_contact_app_dialog, null, false);
        // bottom_vertical_divider fills divider, btn_cancel fills leftButton and
        // btn_set_as_default fills rightButton, matching the constructor's parameter order.
        return new DualButtonBinding(root, root.findViewById(R.id.bottom_vertical_divider),
                root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_set_as_default));
    }
}
