/*
 * RecyclerView holder for a contact-pick row, built from an ItemPickContactBinding.
 */
package app.calllog2;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemPickContactBinding;

public final class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's views, set by the constructor.
     */
    public ItemPickContactBinding binding;
    public PhoneNumberViewHolder(@NonNull ItemPickContactBinding binding) {
        // The binding's root becomes itemView, so the holder and the binding refer to the same
        // row.
        super(binding.root);
        this.binding = binding;
    }
}
