package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.priroro.contact.phonedialer.R;

/**
 * The app's binding of the included no-data view (cl_no_data), which R8 placed under this name.
 * g(view) binds it: b its image, c its description, d its title (null where the include lacks them).
 */
public final class tc_2 implements ViewBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    private tc_2(View root) {
        this.a = root;
        this.b = root.findViewById(R.id.img_no_data);
        this.c = root.findViewById(R.id.tv_no_data_description);
        this.d = root.findViewById(R.id.tv_no_data_title);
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
