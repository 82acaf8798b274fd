package app.calllog2;

import android.view.View;

import androidx.annotation.NonNull;

import n2.i0_2;

import phoneitem.PhoneNumberItemBinding;

public final class PhoneNumberViewHolder extends i0_2 {

    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public PhoneNumberItemBinding binding;
    public PhoneNumberViewHolder(@NonNull View view) {
        super(view);
    }
}
