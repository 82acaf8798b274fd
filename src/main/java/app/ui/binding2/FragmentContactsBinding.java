/*
 * Holds the contacts tab's views as public final fields filled by the constructor. Nothing is
 * inflated or looked up here, so the caller must supply every view in parameter order, and no
 * argument is null-checked.
 */
package app.ui.binding2;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tc_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

/** The contacts tab's binding (fragment_contacts). */
public final class FragmentContactsBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomOptions;
    public final tc_2 layoutEmpty;
    public final FastScrollerThumbView fastScrollerThumbView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * groupData shows or hides that whole set at once.
     */
    public final Group groupData;
    /**
     * imgCloseSelection and selectAll share the AppCompatImageView type, so swapping them in the
     * constructor call still compiles; the parameter order is the only guard.
     */
    public final AppCompatImageView imgCloseSelection;
    public final AppCompatImageView selectAll;
    /**
     * llContactSelection has the same ConstraintLayout type as root, so these two can also be
     * passed in each other's slot without a compile error.
     */
    public final ConstraintLayout llContactSelection;
    public final ProgressBar selectionHint;
    public final RecyclerView recyclerView;
    public final FastScrollerView sideBarView;
    public final MaterialTextView selectionCount;

    /**
     * Every argument is copied as given into its field, and each field is read through the public
     * reference directly.
     */
    public FragmentContactsBinding(ConstraintLayout root, BottomNavigationView bottomOptions, tc_2 layoutEmpty,
            FastScrollerThumbView fastScrollerThumbView, Group groupData, AppCompatImageView imgCloseSelection,
            AppCompatImageView selectAll, ConstraintLayout llContactSelection, ProgressBar selectionHint,
            RecyclerView recyclerView, FastScrollerView sideBarView, MaterialTextView selectionCount) {
        this.root = root;
        this.bottomOptions = bottomOptions;
        this.layoutEmpty = layoutEmpty;
        this.fastScrollerThumbView = fastScrollerThumbView;
        this.groupData = groupData;
        this.imgCloseSelection = imgCloseSelection;
        this.selectAll = selectAll;
        this.llContactSelection = llContactSelection;
        this.selectionHint = selectionHint;
        this.recyclerView = recyclerView;
        this.sideBarView = sideBarView;
        this.selectionCount = selectionCount;
    }
}
