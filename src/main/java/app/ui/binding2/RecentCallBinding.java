/*
 * Inflates the Recents tab layout and resolves seven views once in the private constructor, so
 * inflate is the only way to build one. The root must be a LinearLayout or the cast throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;

/** The Recents tab (fragment_recent_call): the call list, its empty view and the selection bars. */
public final class RecentCallBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyView;
    public final LinearLayout llCallLogSelection;
    public final AppCompatImageView selectAll;
    public final MaterialTextView selectionCount;
    public final LinearLayout bottomOptions;
    public final MaterialTextView delete;

    private RecentCallBinding(LinearLayout root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.rv_call_log);
        // findViewById searches the whole tree under root and returns null for an id it lacks,
        // leaving that field null. Its generic result is cast to the field's type, so cl_no_data
        // must be a MaterialTextView.
        emptyView = root.findViewById(R.id.cl_no_data);
        llCallLogSelection = root.findViewById(R.id.ll_call_log_selection);
        selectAll = root.findViewById(R.id.recents_select_all);
        selectionCount = root.findViewById(R.id.tv_selection_count);
        bottomOptions = root.findViewById(R.id.bottom_options);
        delete = root.findViewById(R.id.recents_delete);
    }

    public static RecentCallBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recent_call, null, false);
        return new RecentCallBinding((LinearLayout) view);
    }
}
