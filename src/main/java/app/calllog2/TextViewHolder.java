/*
 * RecyclerView holder whose root is the AdSlot's textView, cast to MaterialTextView; the AdSlot is
 * kept as binding.
 */
package app.calllog2;

import adslot.AdSlot;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final AdSlot binding;

    public TextViewHolder(AdSlot adRequest) {
        super(((MaterialTextView) adRequest.textView));
        binding = adRequest;
    }
}
