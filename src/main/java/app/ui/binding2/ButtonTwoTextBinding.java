package app.ui.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds view references only; each final field is set once in the constructor and never
 * null-checked.
 */
public final class ButtonTwoTextBinding {
    public final MaterialButton button;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    /**
     * titleText and subtitleText share a type, so swapping them at a call site still compiles.
     */
    public ButtonTwoTextBinding(
            ConstraintLayout rootLayout,
            MaterialButton button,
            MaterialTextView titleText,
            MaterialTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
