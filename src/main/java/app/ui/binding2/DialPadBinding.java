/*
 * Holds the dial pad's views as public final fields: the number field, the add, call and backspace
 * buttons, and one holder per key. Nothing is inflated or looked up here, so whoever calls the
 * constructor finds the views and must pass them in parameter order.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/** The dial pad inside activity_dial (cl_dial_pad): the number field, its buttons and the twelve keys. */
public final class DialPadBinding {
    public final ConstraintLayout root;
    public final TextInputEditText etDial;
    public final AppCompatImageView addButton;
    public final ShapeableImageView callButton;
    public final AppCompatImageView backspace;
    /**
     * Each of the twelve keys is its own field, so code that wires all keys names each one;
     * DialpadBinding instead keeps its keys in an array indexed by key.
     */
    public final LinearLayoutCompat key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyStar, keyHash;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public DialPadBinding(ConstraintLayout root, TextInputEditText etDial, AppCompatImageView addButton,
            ShapeableImageView callButton, AppCompatImageView backspace, LinearLayoutCompat key0,
            LinearLayoutCompat key1, LinearLayoutCompat key2, LinearLayoutCompat key3, LinearLayoutCompat key4,
            LinearLayoutCompat key5, LinearLayoutCompat key6, LinearLayoutCompat key7, LinearLayoutCompat key8,
            LinearLayoutCompat key9, LinearLayoutCompat keyStar, LinearLayoutCompat keyHash) {
        this.root = root;
        this.etDial = etDial;
        this.addButton = addButton;
        this.callButton = callButton;
        this.backspace = backspace;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyStar = keyStar;
        this.keyHash = keyHash;
    }
}
