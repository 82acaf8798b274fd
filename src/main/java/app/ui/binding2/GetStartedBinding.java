/*
 * Holds the get-started screen's views for callers. The class neither inflates nor looks up views,
 * so whoever builds it must pass them in constructor order, and no argument is null-checked.
 */
package app.ui.binding2;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Views of activity_get_started; each final field is set once in the constructor. */
public final class GetStartedBinding {
    public final RelativeLayout root;

    /**
     * animatedCard and btnDummy share MaterialCardView, as tvContinue and tvDummyText share
     * TextView, so swapping either pair in the constructor call still compiles.
     */
    public final MaterialCardView animatedCard;

    public final MaterialCardView btnDummy;

    public final LinearLayout llBottom;

    public final TextView tvContinue;

    public final TextView tvDummyText;

    public final MaterialTextView tvPrivacy;

    public final ViewPager2 viewPager;

    public GetStartedBinding(
            RelativeLayout root,
            MaterialCardView animatedCard,
            MaterialCardView btnDummy,
            LinearLayout llBottom,
            TextView tvContinue,
            TextView tvDummyText,
            MaterialTextView tvPrivacy,
            ViewPager2 viewPager) {
        this.root = root;
        this.animatedCard = animatedCard;
        this.btnDummy = btnDummy;
        this.llBottom = llBottom;
        this.tvContinue = tvContinue;
        this.tvDummyText = tvDummyText;
        this.tvPrivacy = tvPrivacy;
        this.viewPager = viewPager;
    }
}
