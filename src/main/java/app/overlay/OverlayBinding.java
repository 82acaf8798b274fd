/*
 * A plain holder: the constructor only stores the five views it is given, with no lookup or null
 * check, so the caller must find them first.
 */
package app.overlay;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

/** Views of fragment_get_started_permission; each final field is set once in the constructor. */
public final class OverlayBinding {
    public final RelativeLayout root;

    /**
     * Each permission has a card and a surrounding layout: display over other apps, then phone
     * call.
     */
    public final MaterialCardView btnDisplayOver;

    public final MaterialCardView btnPhoneCallPermission;

    public final LinearLayout llDisplayOverLay;

    public final LinearLayout llPhoneCallLay;

    public OverlayBinding(
            RelativeLayout root,
            MaterialCardView btnDisplayOver,
            MaterialCardView btnPhoneCallPermission,
            LinearLayout llDisplayOverLay,
            LinearLayout llPhoneCallLay) {
        this.root = root;
        this.btnDisplayOver = btnDisplayOver;
        this.btnPhoneCallPermission = btnPhoneCallPermission;
        this.llDisplayOverLay = llDisplayOverLay;
        this.llPhoneCallLay = llPhoneCallLay;
    }
}
