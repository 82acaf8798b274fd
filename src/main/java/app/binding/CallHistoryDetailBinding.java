package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** The contact row's binding (item_contact); kind tells which layout the binding was built from. */
public final class CallHistoryDetailBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView imgProfilePhoto;
    public final AppCompatImageView imgSelection;
    public final MaterialTextView tvContactName;
    public final MaterialTextView tvContactNumber;
    public final MaterialTextView tvContactPreview;
    public final int kind;

    public CallHistoryDetailBinding(ConstraintLayout root, ShapeableImageView imgProfilePhoto,
            AppCompatImageView imgSelection, MaterialTextView tvContactName, MaterialTextView tvContactNumber,
            MaterialTextView tvContactPreview, int kind) {
        this.root = root;
        this.imgProfilePhoto = imgProfilePhoto;
        this.imgSelection = imgSelection;
        this.tvContactName = tvContactName;
        this.tvContactNumber = tvContactNumber;
        this.tvContactPreview = tvContactPreview;
        this.kind = kind;
    }
}
