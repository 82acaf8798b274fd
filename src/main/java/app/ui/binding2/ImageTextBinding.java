/*
 * Holds a ConstraintLayout root, an icon image view and a MaterialTextView; the constructor stores
 * the three references in parameter order, and keeps a null argument as it is.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextBinding {
    public final AppCompatImageView icon;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView text;

    public ImageTextBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView icon,
            MaterialTextView text) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
    }
}
