/*
 * Inflates a layout with a ConstraintLayout root and binds a tc_2 object built from its no-data
 * child, a back image view and a RecyclerView. inflate checks cl_no_data, img_back, rv_call_log
 * and toolbar in that order. It throws NullPointerException naming the first id that is absent.
 * The constructor stores the four references it is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.google.android.gms.internal.ads.tc_2;

public final class RecyclerAdBinding {
    public final AppCompatImageView icon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final tc_2 adView;

    public RecyclerAdBinding(
            ConstraintLayout rootLayout,
            tc_2 adView,
            AppCompatImageView icon,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.icon = icon;
        this.recyclerView = recyclerView;
    }

    /** activity_call_history's inflation, moved out of the merged ui.binding.ViewBindingFactory (its kind 24). */
    public static RecyclerAdBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(LayoutIds.activity_call_history, null, false);
        int missingId = ViewIds.cl_no_data;
        View noDataView = ViewBindings.findChildViewById(view, missingId);
        if (noDataView != null) {
            // tc_2.g runs on the no-data child before the other lookups, so it is called even when
            // a later view is missing and inflate throws.
            tc_2 noData = tc_2.g(noDataView);
            missingId = ViewIds.img_back;
            AppCompatImageView back = ViewBindings.findChildViewById(view, missingId);
            if (back != null) {
                // The cast happens after two lookups succeed; a root of another type then fails
                // with ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = ViewIds.rv_call_log;
                RecyclerView callLog = ViewBindings.findChildViewById(view, missingId);
                if (callLog != null) {
                    missingId = ViewIds.toolbar;
                    // toolbar is required for success but is not stored in the binding.
                    if (ViewBindings.findChildViewById(view, missingId) != null) {
                        // Constructor order is root, tc_2 object, back icon, call-log list.
                        return new RecyclerAdBinding(root, noData, back, callLog);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
