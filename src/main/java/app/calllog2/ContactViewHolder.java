package app.calllog2;

import android.view.View;

import androidx.annotation.NonNull;

import calldetail.CallHistoryDetailBinding;

import n2.i0_2;

public final class ContactViewHolder extends i0_2 {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public CallHistoryDetailBinding binding;

    public ContactViewHolder(@NonNull View view) {
        super(view);
    }
}
