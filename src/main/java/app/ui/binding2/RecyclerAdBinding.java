package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tc_2;

public final class RecyclerAdBinding {
    public final AppCompatImageView icon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final tc_2 adView;

    /**
     * adView is second among the parameters but last among the fields, so follow the parameter
     * order.
     */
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
}
