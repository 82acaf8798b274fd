/*
 * RecyclerView holder for a call-history detail row.
 */
package app.calllog2;

import android.view.View;

import androidx.annotation.NonNull;

import calldetail.CallHistoryDetailBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor, so it stays null until assigned after creation.
     */
    public CallHistoryDetailBinding binding;

    public ContactViewHolder(@NonNull View view) {
        super(view);
    }
}
