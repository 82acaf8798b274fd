package app.calllog2;

import adslot.AdSlot;

import com.google.android.material.textview.MaterialTextView;

import n2.i0_2;

public final class TextViewHolder extends i0_2 {
    public final AdSlot binding;

    public TextViewHolder(AdSlot adRequest) {
        // The binding's textView must be a MaterialTextView; it becomes the item view.
        super(((MaterialTextView) adRequest.textView));
        binding = adRequest;
    }
}
