/*
 * Inflates the theme selection layout, whose top view is itself the RadioGroup, so its options are
 * the group's children; the cast throws if the root is another type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.widget.RadioGroup;

import com.priroro.contact.phonedialer.R;

/**
 * Binding of layout_theme_selection: the theme popup's radio group.
 */
public final class LayoutThemeSelectionBinding {
    public final RadioGroup root;

    private LayoutThemeSelectionBinding(RadioGroup root) {
        this.root = root;
    }

    public static LayoutThemeSelectionBinding inflate(LayoutInflater inflater) {
        return new LayoutThemeSelectionBinding((RadioGroup) inflater.inflate(R.layout.layout_theme_selection, null, false));
    }
}
