/*
 * Gives HomeActivity typed fields for the views in activity_home. inflate builds the layout
 * detached from any parent and casts its root to LinearLayout, then the private constructor looks
 * up each child once by id. It is not a ViewBinding, so it exposes the root as the public root
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.priroro.contact.phonedialer.R;

/** Binding of activity_home, built by HomeActivity. */
public final class ActivityHomeBinding {
    public final LinearLayout root;
    public final LinearLayout clSearchPanel;
    public final ImageView ivPremium;
    public final ImageView ivContacts;
    public final ImageView ivLayoutType;
    public final ImageView ivSettings;
    public final ImageView imgAddContact;
    public final ImageView imgMore;
    public final LinearLayout layoutBanner;
    /**
     * Typed as View, so only View methods are available without a cast.
     */
    public final View btnSetDefault;
    public final ViewPager2 viewPager;
    public final FloatingActionButton fabDialPad;
    public final TextView tvKeypad;
    public final FrameLayout frameAd;
    /**
     * Read from id bottom_navigation_view; the field name differs from the id, so renaming the id
     * in the layout means updating this lookup.
     */
    public final BottomNavigationView bottomNavigation;

    private ActivityHomeBinding(LinearLayout root) {
        this.root = root;
        // A missing id leaves the matching field null; nothing here checks for it.
        clSearchPanel = root.findViewById(R.id.cl_search_panel);
        ivPremium = root.findViewById(R.id.iv_premium);
        ivContacts = root.findViewById(R.id.iv_contacts);
        ivLayoutType = root.findViewById(R.id.iv_layout_type);
        ivSettings = root.findViewById(R.id.iv_settings);
        imgAddContact = root.findViewById(R.id.img_add_contact);
        imgMore = root.findViewById(R.id.img_more);
        layoutBanner = root.findViewById(R.id.layout_banner);
        btnSetDefault = root.findViewById(R.id.btn_set_default);
        viewPager = root.findViewById(R.id.view_pager);
        fabDialPad = root.findViewById(R.id.fab_dial_pad);
        tvKeypad = root.findViewById(R.id.tv_keypad);
        frameAd = root.findViewById(R.id.frame_ad);
        bottomNavigation = root.findViewById(R.id.bottom_navigation_view);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // attachToRoot false with a null parent returns the layout's own root, which HomeActivity
        // must then set as content.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
