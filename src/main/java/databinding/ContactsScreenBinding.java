/*
 * Maps the views of activity_number_preview to typed fields for NumberPreviewActivity, despite the
 * class name: inflate creates the layout unattached, and the private constructor resolves every
 * child once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priroro.contact.phonedialer.R;

/** Binding of activity_number_preview, built by NumberPreviewActivity. */
public final class ContactsScreenBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final ImageView ivProfile;
    public final TextView tvName;
    public final TextView tvNumber;
    public final ImageView ivFavourite;
    public final ImageView btnCall;
    public final ImageView btnMessage;
    public final ImageView btnShare;
    public final ImageView btnBlock;
    public final LinearLayout llCall;
    public final LinearLayout llMessage;
    public final LinearLayout llBlockUnblock;
    public final TextView tvBlockUnblock;
    public final LinearLayout llDelete;
    public final RecyclerView rvDetails;
    public final FrameLayout frameAd;

    private ContactsScreenBinding(LinearLayout root) {
        // root is kept as given so the activity can pass it to setContentView.
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        ivProfile = root.findViewById(R.id.iv_profile);
        tvName = root.findViewById(R.id.tv_name);
        // The ids mix styles (tvNumber, llBlockUnblock and llDelete beside snake_case names); each
        // string must match the layout exactly or the field is null.
        tvNumber = root.findViewById(R.id.tvNumber);
        ivFavourite = root.findViewById(R.id.iv_favourite);
        btnCall = root.findViewById(R.id.btn_call);
        btnMessage = root.findViewById(R.id.btn_message);
        btnShare = root.findViewById(R.id.btn_share);
        btnBlock = root.findViewById(R.id.btn_block);
        llCall = root.findViewById(R.id.ll_call);
        llMessage = root.findViewById(R.id.ll_message);
        llBlockUnblock = root.findViewById(R.id.llBlockUnblock);
        tvBlockUnblock = root.findViewById(R.id.tv_block_unblock);
        llDelete = root.findViewById(R.id.llDelete);
        rvDetails = root.findViewById(R.id.rv_details);
        frameAd = root.findViewById(R.id.frame_ad);
    }

    public static ContactsScreenBinding inflate(LayoutInflater inflater) {
        // The cast fails with ClassCastException unless activity_number_preview's root is a
        // LinearLayout; the binding has no parent, so the caller sets root as content.
        return new ContactsScreenBinding((LinearLayout) inflater.inflate(R.layout.activity_number_preview, null, false));
    }
}
