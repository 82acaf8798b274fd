package app.ui.binding2;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tc_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class SearchListBinding {
    public final AppCompatImageView clearButton;

    public final FloatingActionButton addButton;

    public final RecyclerView resultList;

    public final EditText searchField;

    /**
     * A nested binding holding the toolbar's own views, not a view itself.
     */
    public final ToolbarBinding toolbarBinding;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView emptyText;

    public final tc_2 adView;

    /**
     * clearButton, addButton and resultList come after searchField here, unlike the field order.
     * References are stored without checks.
     */
    public SearchListBinding(
            ConstraintLayout rootLayout,
            ToolbarBinding toolbarBinding,
            tc_2 adView,
            EditText searchField,
            AppCompatImageView clearButton,
            FloatingActionButton addButton,
            RecyclerView resultList,
            MaterialTextView emptyText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.adView = adView;
        this.searchField = searchField;
        this.clearButton = clearButton;
        this.addButton = addButton;
        this.resultList = resultList;
        this.emptyText = emptyText;
    }
}
