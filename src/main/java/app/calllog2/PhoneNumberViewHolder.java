package app.calllog2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import phoneitem.PhoneNumberItemBinding;

public final class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public PhoneNumberItemBinding binding;
    public PhoneNumberViewHolder(@NonNull View view) {
        super(view);
    }
}
