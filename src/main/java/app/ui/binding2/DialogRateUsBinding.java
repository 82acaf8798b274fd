/*
 * Inflates the rate-us dialog layout and looks up its four controls in the private constructor, so
 * inflate is the only way to build one. The root is cast to ConstraintLayout, which throws if the
 * layout's top view is another type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;
import com.priroro.contact.phonedialer.presentation.features.rating.ScaleRatingBar;

/** Binding of dialog_rate_us, built by RatingDialogFragment. */
public final class DialogRateUsBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnRate;
    public final AppCompatImageView btnCancel;
    public final ScaleRatingBar ratingBar;
    public final MaterialTextView btnExit;

    private DialogRateUsBinding(ConstraintLayout root) {
        this.root = root;
        btnRate = root.findViewById(R.id.btn_rate_us);
        // btnCancel holds the img_close view and btnExit holds the tv_may_be_later view; an id
        // missing from the layout leaves its field null.
        btnCancel = root.findViewById(R.id.img_close);
        ratingBar = root.findViewById(R.id.rating_bar);
        btnExit = root.findViewById(R.id.tv_may_be_later);
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater) {
        return new DialogRateUsBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_rate_us, null, false));
    }
}
