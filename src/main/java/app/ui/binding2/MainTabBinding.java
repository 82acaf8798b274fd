/*
 * Holds the views of a screen with a ConstraintLayout root: a bottom navigation view, an inner
 * ConstraintLayout, a floating action button, a FrameLayout, a ViewPager2, a LinearLayout and
 * three image views. There is no inflate method, so callers find the views and pass them to the
 * constructor, which stores them as given.
 */
package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainTabBinding {
    public final BottomNavigationView bottomNavigation;

    public final ConstraintLayout contentLayout;

    public final FloatingActionButton fab;

    public final FrameLayout fragmentHost;

    public final ViewPager2 pager;

    public final ConstraintLayout rootLayout;

    public final LinearLayout tabRow;

    public final AppCompatImageView tabIconOne;

    public final AppCompatImageView tabIconThree;

    public final AppCompatImageView tabIconTwo;

    /**
     * Parameters do not follow the field order: the three tab icons come before tabRow, and pager
     * is last. The icons share one type, so passing them in another order still compiles.
     */
    public MainTabBinding(
            ConstraintLayout rootLayout,
            BottomNavigationView bottomNavigation,
            ConstraintLayout contentLayout,
            FloatingActionButton fab,
            FrameLayout fragmentHost,
            AppCompatImageView tabIconOne,
            AppCompatImageView tabIconTwo,
            AppCompatImageView tabIconThree,
            LinearLayout tabRow,
            ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.contentLayout = contentLayout;
        this.fab = fab;
        this.fragmentHost = fragmentHost;
        this.tabIconOne = tabIconOne;
        this.tabIconTwo = tabIconTwo;
        this.tabIconThree = tabIconThree;
        this.tabRow = tabRow;
        this.pager = pager;
    }
}
