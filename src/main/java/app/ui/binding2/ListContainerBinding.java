package app.ui.binding2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The root is a LinearLayout, not a ConstraintLayout as in most bindings here.
 */
public final class ListContainerBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public ListContainerBinding(
            LinearLayout rootLayout,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
