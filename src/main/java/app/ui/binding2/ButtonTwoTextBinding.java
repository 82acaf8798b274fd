/*
 * Holds a button and two text views under a ConstraintLayout root, and inflates a dialog layout
 * into them. inflate uses findViewById rather than ViewBindings.findChildViewById with a
 * missing-id check. An absent id therefore leaves its field null instead of throwing, and callers
 * must be ready for that.
 */
package app.ui.binding2;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;

public final class ButtonTwoTextBinding {
    public final MaterialButton button;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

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

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** fragment_information_dialog, bound as ViewBindingFactory binds it (titleText = tv_description). */
    public static ButtonTwoTextBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root is a ConstraintLayout, and the root comes back
        // detached from any parent.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_information_dialog, null, false);
        // Arguments follow the constructor's order: btn_okay fills button, and tv_title, passed
        // last, fills subtitleText.
        return new ButtonTwoTextBinding(root, root.findViewById(R.id.btn_okay),
                root.findViewById(R.id.tv_description), root.findViewById(R.id.tv_title));
    }
}
