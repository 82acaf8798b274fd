/*
 * Holds a ConstraintLayout root, a MaterialButton and a constraint Group; the constructor stores
 * the three references as given, and with no inflate method the caller must look the views up.
 */
package app.ui.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

public final class GroupButtonBinding {
    public final MaterialButton button;

    public final Group group;

    public final ConstraintLayout rootLayout;

    public GroupButtonBinding(
            ConstraintLayout rootLayout,
            MaterialButton button,
            Group group) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.group = group;
    }
}
