package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Has the same navigation and pager types as MainTabBinding, but the two classes are not
 * interchangeable.
 */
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
}
