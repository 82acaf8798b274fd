/*
 * Holds the root and title views of one language row; both are final, set once by the constructor,
 * with no lookup or null check here.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** Binding of item_language, built by LanguageAdapter. */
public final class ItemLanguageBinding {
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ItemLanguageBinding(ConstraintLayout root, MaterialTextView title) {
        this.root = root;
        this.title = title;
    }
}
