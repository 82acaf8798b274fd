/*
 * Holds a RelativeLayout root with a LinearLayout, an image view and a switch; the constructor
 * takes the LinearLayout before the icon, unlike the field order, and stores each reference
 * without checks.
 */
package app.ui.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding {
    public final ImageView icon;

    public final RelativeLayout rootLayout;

    public final SwitchMaterial toggleSwitch;

    public final LinearLayout textRow;

    public SwitchRowBinding(
            RelativeLayout rootLayout,
            LinearLayout textRow,
            ImageView icon,
            SwitchMaterial toggleSwitch) {
        this.rootLayout = rootLayout;
        this.textRow = textRow;
        this.icon = icon;
        this.toggleSwitch = toggleSwitch;
    }
}
