/*
 * Inflates a layout with a ConstraintLayout root and binds its bottom navigation view, back image
 * view and ViewPager2, throwing NullPointerException when a required child is absent. inflate
 * checks bottom_navigation_view, img_back, toolbar and view_pager in that order. It updates
 * missingId before each lookup, so the error names the first one missing. getRoot hands back the
 * root stored by the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class PagerNavBinding {
    public final BottomNavigationView bottomNavigation;

    public final AppCompatImageView icon;

    public final ViewPager2 pager;

    public final ConstraintLayout rootLayout;

    public PagerNavBinding(
            ConstraintLayout rootLayout,
            BottomNavigationView bottomNavigation,
            AppCompatImageView icon,
            ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.icon = icon;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Inflates activity_pick_contact (moved out of ViewBindingFactory, its case 23). */
    public static PagerNavBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.activity_pick_contact, null, false);
        int missingId = ViewIds.bottom_navigation_view;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, missingId);
        if (bottomNavigation != null) {
            missingId = ViewIds.img_back;
            AppCompatImageView back = ViewBindings.findChildViewById(view, missingId);
            if (back != null) {
                // The root cast runs only after two children are found, so a layout lacking them
                // throws NullPointerException before any ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = ViewIds.toolbar;
                // toolbar must exist for inflate to succeed, but it is only tested against null
                // and never kept.
                if (ViewBindings.<ConstraintLayout>findChildViewById(view, missingId) != null) {
                    missingId = ViewIds.view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, missingId);
                    if (viewPager != null) {
                        // The view found under img_back is stored as icon.
                        return new PagerNavBinding(root, bottomNavigation, back, viewPager);
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, with the other three found and
        // view_pager missing, the message carries view_pager's resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
