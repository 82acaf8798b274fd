package adslot;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.priroro.contact.phonedialer.R;

/** The day header row of the call log (item_header): one text view, which is also the root. */
public final class AdSlot {
    public final MaterialTextView textView;

    private AdSlot(MaterialTextView textView) {
        this.textView = textView;
    }

    public MaterialTextView getRoot() {
        return textView;
    }

    public static AdSlot inflate(LayoutInflater inflater, ViewGroup parent) {
        return new AdSlot((MaterialTextView) inflater.inflate(R.layout.item_header, parent, false));
    }
}
