package app.ui.views;

import android.view.View;

/** The binding of a picture with two texts over it (the favourite grid cell); kind tells the layout. */
public final class OverlayBinding {
    public final View rootLayout;
    public final View shapeImage;
    public final View primaryText;
    public final View secondaryText;
    public final int kind;

    public OverlayBinding(View rootLayout, View shapeImage, View primaryText, View secondaryText, int kind) {
        this.rootLayout = rootLayout;
        this.shapeImage = shapeImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.kind = kind;
    }
}
