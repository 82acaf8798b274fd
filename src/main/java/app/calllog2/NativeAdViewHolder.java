/*
 * RecyclerView holder whose root view is the binding's a field, cast to RelativeLayout; it keeps
 * the binding and its adapter.
 */
package app.calllog2;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.Jj;

import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final Jj adBinding;
    public final CallLogAdapter model;

    public NativeAdViewHolder(CallLogAdapter calllogitemadapter, Jj adbinding) {
        // Throws ClassCastException if that field is not a RelativeLayout.
        super(((RelativeLayout) adbinding.a));
        model = calllogitemadapter;
        adBinding = adbinding;
    }
}
