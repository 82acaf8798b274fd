/*
 * Holds a ConstraintLayout root, a DialPadBinding, a tc_2 object, an EditText, an image view, a
 * floating action button, a RecyclerView and a MaterialTextView, all stored by the constructor
 * without checks.
 */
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

    public final FloatingActionButton imgOpenDialPad;

    public final RecyclerView recyclerView;

    public final EditText etSearch;

    public final DialPadBinding dialPad;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView tvTitle;

    public final tc_2 adView;

    /**
     * Parameter names differ from field names: toolbarBinding is stored as dialPad, searchField as
     * etSearch, addButton as imgOpenDialPad, resultList as recyclerView and emptyText as tvTitle,
     * so read the fields by their own names.
     */
    public SearchListBinding(
            ConstraintLayout rootLayout,
            DialPadBinding toolbarBinding,
            tc_2 adView,
            EditText searchField,
            AppCompatImageView clearButton,
            FloatingActionButton addButton,
            RecyclerView resultList,
            MaterialTextView emptyText) {
        this.rootLayout = rootLayout;
        this.dialPad = toolbarBinding;
        this.adView = adView;
        this.etSearch = searchField;
        this.clearButton = clearButton;
        this.imgOpenDialPad = addButton;
        this.recyclerView = resultList;
        this.tvTitle = emptyText;
    }
}
