/*
 * Holds a RelativeLayout root with an image view, a Lottie animation view and a MaterialTextView;
 * the constructor takes them in that order and stores each without checks, and no inflate method
 * is provided.
 */
package app.ui.binding2;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class LottieRowBinding {
    public final LottieAnimationView animationView;

    public final ImageView icon;

    public final RelativeLayout rootLayout;

    public final MaterialTextView titleText;

    public LottieRowBinding(
            RelativeLayout rootLayout,
            ImageView icon,
            LottieAnimationView animationView,
            MaterialTextView titleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.animationView = animationView;
        this.titleText = titleText;
    }
}
