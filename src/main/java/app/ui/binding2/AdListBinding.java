package app.ui.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tc_2;

public final class AdListBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final tc_2 adView;

    /**
     * adView is passed before recyclerView, unlike the field order; references are stored without
     * checks.
     */
    public AdListBinding(
            ConstraintLayout rootLayout,
            tc_2 adView,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.recyclerView = recyclerView;
    }
}
