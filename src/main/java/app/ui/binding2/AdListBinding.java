/*
 * Holds a root ConstraintLayout, a RecyclerView and an emptyState object built from a child view,
 * and inflates a layout into them. inflate looks up each required child by id in a fixed order and
 * throws NullPointerException as soon as one is absent. Callers that use the constructor directly
 * get no such checks and must supply the views themselves.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import com.google.android.gms.internal.ads.tc_2;

public final class AdListBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final tc_2 emptyState;

    /**
     * emptyState is passed before recyclerView, unlike the field order; references are stored without
     * checks.
     */
    public AdListBinding(
            ConstraintLayout rootLayout,
            tc_2 emptyState,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

    /** ViewBindingFactory's kind 27 (fragment_favorites), moved here. */
    public static AdListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root detached, so the caller
        // chooses where to add it.
        View view = inflater.inflate(LayoutIds.fragment_favorites, null, false);
        // missingId always holds the id searched last, so the thrown message names the lookup that
        // failed; if cl_no_data is found but rv_favorite_contacts is not, the message names
        // rv_favorite_contacts.
        int missingId = ViewIds.cl_no_data;
        View noDataView = ViewBindings.findChildViewById(view, missingId);
        if (noDataView != null) {
            // The no-data child is passed to tc_2.g, and only the returned object is kept as
            // emptyState, never the raw view.
            tc_2 noData = tc_2.g(noDataView);
            missingId = ViewIds.rv_favorite_contacts;
            RecyclerView favoriteContacts = ViewBindings.findChildViewById(view, missingId);
            if (favoriteContacts != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with ClassCastException.
                return new AdListBinding((ConstraintLayout) view, noData, favoriteContacts);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
