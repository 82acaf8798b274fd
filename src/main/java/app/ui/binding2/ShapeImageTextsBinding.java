/*
 * Binds an existing row view with a ConstraintLayout root to a call icon, a shapeable avatar image
 * and two MaterialTextViews. bind casts the row and looks up each child with
 * ViewBindings.findChildViewById, then passes the results straight to the constructor. The
 * constructor only stores the references.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ShapeImageTextsBinding {
    public final AppCompatImageView icon;

    public final MaterialTextView primaryText;

    public final MaterialTextView secondaryText;

    public final ShapeableImageView shapeImage;

    public final ConstraintLayout rootLayout;

    public ShapeImageTextsBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView icon,
            ShapeableImageView shapeImage,
            MaterialTextView primaryText,
            MaterialTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.shapeImage = shapeImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /** Binds item_search: the row, its call icon, avatar, number and name. */
    public static ShapeImageTextsBinding bind(android.view.View view) {
        // No null checks are made, so a missing child leaves its field null; primaryText receives
        // tv_contact_number and secondaryText receives tv_contact_name. Each generic lookup is
        // cast to its parameter's type, so a child of another class throws ClassCastException.
        return new ShapeImageTextsBinding((ConstraintLayout) view,
                androidx.viewbinding.ViewBindings.findChildViewById(view, app.resource.ViewIds.img_call),
                androidx.viewbinding.ViewBindings.findChildViewById(view, app.resource.ViewIds.img_contact),
                androidx.viewbinding.ViewBindings.findChildViewById(view, app.resource.ViewIds.tv_contact_number),
                androidx.viewbinding.ViewBindings.findChildViewById(view, app.resource.ViewIds.tv_contact_name));
    }
}
