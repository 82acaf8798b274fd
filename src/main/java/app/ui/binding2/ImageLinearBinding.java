/*
 * Holds a ConstraintLayout root with an image view and a LinearLayoutCompat child; the constructor
 * only stores the references, taking the image before the container, and makes no null checks.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageLinearBinding {
    public final AppCompatImageView image;

    public final LinearLayoutCompat linearContainer;

    public final ConstraintLayout rootLayout;

    public ImageLinearBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView image,
            LinearLayoutCompat linearContainer) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.linearContainer = linearContainer;
    }
}
