/*
 * Wraps the in-call dial pad's root and packs its twelve key holders into one array whose index
 * matches the key, so callers can loop over keys. As a ViewBinding it hands out the root through
 * getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The in-call dial pad (dialPad): its root and the key holders, digits 0 to 9, then * and #. */
public final class DialpadBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The constructor fixes the order: indexes 0 to 9 hold the digit keys, 10 holds * and 11 holds
     * #, so keyHolders[7] is the 7 key. Only the array reference is final; its slots can still be
     * reassigned.
     */
    public final LinearLayout[] keyHolders;

    public DialpadBinding(ConstraintLayout rootLayout, LinearLayout dialpad0Holder, LinearLayout dialpad1Holder,
            LinearLayout dialpad2Holder, LinearLayout dialpad3Holder, LinearLayout dialpad4Holder,
            LinearLayout dialpad5Holder, LinearLayout dialpad6Holder, LinearLayout dialpad7Holder,
            LinearLayout dialpad8Holder, LinearLayout dialpad9Holder, LinearLayout dialpadAsteriskHolder,
            LinearLayout dialpadHashtagHolder) {
        this.rootLayout = rootLayout;
        this.keyHolders = new LinearLayout[]{dialpad0Holder, dialpad1Holder, dialpad2Holder, dialpad3Holder,
                dialpad4Holder, dialpad5Holder, dialpad6Holder, dialpad7Holder, dialpad8Holder, dialpad9Holder,
                dialpadAsteriskHolder, dialpadHashtagHolder};
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
