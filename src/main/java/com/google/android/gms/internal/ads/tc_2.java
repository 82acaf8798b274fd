package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's binding of the included no-data view (cl_no_data), which R8 placed under this name.
 * g(view) binds it; the screens only keep the binding.
 */
public final class tc_2 implements ViewBinding {
    public final View a;

    private tc_2(View root) {
        this.a = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return a;
    }

    public static tc_2 g(View view) {
        return new tc_2(view);
    }
}
