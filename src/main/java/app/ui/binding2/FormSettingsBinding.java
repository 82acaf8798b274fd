/*
 * Holds ten references: a root and an inner ConstraintLayout, a button, a text input, two image
 * views, a Lottie animation view, a RecyclerView, a switch and a tc_2 object. It has no inflate
 * method, so whoever builds it passes each reference to the constructor, which stores them without
 * checks. The parameter order differs from the field declaration order, so arguments must follow
 * the parameter list.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.tc_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class FormSettingsBinding {
    public final LottieAnimationView animationView;

    public final MaterialButton actionButton;

    public final ConstraintLayout contentLayout;

    public final TextInputEditText inputField;

    public final AppCompatImageView leftIcon;

    public final RecyclerView recyclerView;

    public final AppCompatImageView rightIcon;

    public final ConstraintLayout rootLayout;

    public final tc_2 adView;

    public final SwitchMaterial toggleSwitch;

    /**
     * Arguments run root, button, content layout, tc_2 object, input, left icon, right icon,
     * animation, list, switch; leftIcon and rightIcon share a type, so swapping them compiles
     * silently.
     */
    public FormSettingsBinding(
            ConstraintLayout rootLayout,
            MaterialButton actionButton,
            ConstraintLayout contentLayout,
            tc_2 adView,
            TextInputEditText inputField,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            LottieAnimationView animationView,
            RecyclerView recyclerView,
            SwitchMaterial toggleSwitch) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.adView = adView;
        this.inputField = inputField;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.toggleSwitch = toggleSwitch;
    }
}
