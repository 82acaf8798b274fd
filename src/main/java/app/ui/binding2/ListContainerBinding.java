/*
 * Inflates a layout with a LinearLayout root and binds its RecyclerView, throwing
 * NullPointerException if a required child is absent. inflate finds rv_contacts and then tv_title
 * in that order. missingId tracks the id searched last, so the error message names the one that
 * failed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ListContainerBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public ListContainerBinding(
            LinearLayout rootLayout,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /** ViewBindingFactory's kind 26 (the number chooser's fragment_contact_pick_from_multiple), moved here. */
    public static ListContainerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.fragment_contact_pick_from_multiple, null, false);
        int missingId = ViewIds.rv_contacts;
        RecyclerView contacts = ViewBindings.findChildViewById(view, missingId);
        if (contacts != null) {
            missingId = ViewIds.tv_title;
            // tv_title must be present for inflate to succeed, but it is not stored, so callers
            // cannot reach it through this binding.
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                // A root of a type other than LinearLayout fails this cast with
                // ClassCastException.
                return new ListContainerBinding((LinearLayout) view, contacts);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
