/*
 * Inflates the SIM selection layout, whose top view is itself the RadioGroup, so its options are
 * the group's children; the cast throws if the root is another type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.widget.RadioGroup;

import com.priroro.contact.phonedialer.R;

/**
 * Binding of layout_sim_selection: the SIM popup's radio group.
 */
public final class LayoutSimSelectionBinding {
    public final RadioGroup root;

    private LayoutSimSelectionBinding(RadioGroup root) {
        this.root = root;
    }

    public static LayoutSimSelectionBinding inflate(LayoutInflater inflater) {
        return new LayoutSimSelectionBinding((RadioGroup) inflater.inflate(R.layout.layout_sim_selection, null, false));
    }
}
