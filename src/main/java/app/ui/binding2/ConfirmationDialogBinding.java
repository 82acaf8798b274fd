/*
 * Inflates the confirmation dialog layout and resolves its four text views once, in the private
 * constructor, so the static inflate is the only way to get an instance. The root must be a
 * LinearLayout or the cast in inflate throws ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;

/** The confirm dialog (fragment_confirmation_dialog): title, description, cancel and the action button. */
public final class ConfirmationDialogBinding {
    public final LinearLayout root;
    public final MaterialTextView title;
    public final MaterialTextView description;
    public final MaterialTextView positive;
    public final MaterialTextView buttonText;

    private ConfirmationDialogBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        // positive holds the btn_cancel view and buttonText holds the btn_confirmation view; any
        // id absent from the layout leaves its field null.
        positive = root.findViewById(R.id.btn_cancel);
        buttonText = root.findViewById(R.id.btn_confirmation);
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_confirmation_dialog, null, false);
        return new ConfirmationDialogBinding((LinearLayout) view);
    }
}
