package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;

/** The letter header row's binding (item_header). */
public final class AdSlot {
    public final View root;
    public final MaterialTextView tvTitle;

    private AdSlot(View root, MaterialTextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    public static AdSlot inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header, parent, false);
        return new AdSlot(view, view.findViewById(R.id.tv_title));
    }
}
