package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The call row binding (item_call_log_new), in CallLogAdapter's argument order: root, call,
 * type indicator, contact info, dial, message, photo, selection, video call, option panel,
 * initials box, initial, description (time), number, SIM index, title (name).
 */
public final class Jj {
    public final RelativeLayout a;
    public final AppCompatImageView b, c, d, e, f;
    public final ShapeableImageView g;
    public final AppCompatImageView h, i;
    public final LinearLayout j;
    public final RelativeLayout k;
    public final TextView l;
    public final MaterialTextView m, n, o, p;

    public Jj(RelativeLayout a, AppCompatImageView b, AppCompatImageView c, AppCompatImageView d,
            AppCompatImageView e, AppCompatImageView f, ShapeableImageView g, AppCompatImageView h,
            AppCompatImageView i, LinearLayout j, RelativeLayout k, TextView l, MaterialTextView m,
            MaterialTextView n, MaterialTextView o, MaterialTextView p) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
        this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o; this.p = p;
    }
}
