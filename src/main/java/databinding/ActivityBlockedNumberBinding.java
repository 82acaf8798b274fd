/*
 * Binds the blocked-numbers layout by hand, without implementing ViewBinding. inflate produces the
 * LinearLayout root, and the constructor resolves each view by id. The nested EmptyBinding wraps
 * the placeholder included as layout_empty, and callers reach views through the public final
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priroro.contact.phonedialer.R;

/** The blocked-numbers screen (activity_blocked_number). */
public final class ActivityBlockedNumberBinding {
    /** The empty-list placeholder. */
    public static final class EmptyBinding {
        public final View root;
        public final AppCompatImageView ivEmpty;

        EmptyBinding(View root) {
            this.root = root;
            // iv_empty is searched only inside the placeholder view, not the whole screen.
            ivEmpty = root.findViewById(R.id.iv_empty);
        }
    }

    public final LinearLayout root;
    /**
     * clBack, clUnlock and the other View-typed fields expose only View methods; a caller needing
     * more must cast.
     */
    public final View clBack;
    public final View clUnlock;
    public final View clBlockUnknownNumber;
    public final SwitchCompat blockSwitch;
    public final View blockUnknownNumberTxt;
    public final EditText numberInput;
    public final View btnBlockNumber;
    public final View addBlockContact;
    public final ProgressBar progressBar;
    public final EmptyBinding layoutEmpty;
    public final RecyclerView rvContact;

    private ActivityBlockedNumberBinding(LinearLayout root) {
        this.root = root;
        clBack = root.findViewById(R.id.cl_back);
        clUnlock = root.findViewById(R.id.cl_unlock);
        clBlockUnknownNumber = root.findViewById(R.id.cl_block_unknown_number);
        blockSwitch = root.findViewById(R.id.block_switch);
        blockUnknownNumberTxt = root.findViewById(R.id.block_unknown_number_txt);
        numberInput = root.findViewById(R.id.number_input);
        btnBlockNumber = root.findViewById(R.id.btn_block_number);
        addBlockContact = root.findViewById(R.id.add_block_contact);
        progressBar = root.findViewById(R.id.progress_bar);
        // If layout_empty is absent, null reaches EmptyBinding and its findViewById call throws
        // NullPointerException.
        layoutEmpty = new EmptyBinding(root.findViewById(R.id.layout_empty));
        rvContact = root.findViewById(R.id.rv_contact);
    }

    public static ActivityBlockedNumberBinding inflate(LayoutInflater inflater) {
        // The root of activity_blocked_number must be a LinearLayout or the cast throws.
        return new ActivityBlockedNumberBinding((LinearLayout) inflater.inflate(R.layout.activity_blocked_number, null, false));
    }
}
