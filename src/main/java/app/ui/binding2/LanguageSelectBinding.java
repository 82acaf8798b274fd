/*
 * Inflates the language screen and fills the fields with one child lookup per id, passed straight
 * to the public constructor; other code can call that constructor with views of its own.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.priroro.contact.phonedialer.R;

/** Binding of activity_language_select. */
public final class LanguageSelectBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameAd;
    public final TextView languageHint;
    public final AppCompatImageView imgBack;
    public final RecyclerView rvLanguages;
    public final View btnDone;

    public LanguageSelectBinding(ConstraintLayout root, FrameLayout frameAd, TextView languageHint,
            AppCompatImageView imgBack, RecyclerView rvLanguages, View btnDone) {
        this.root = root;
        this.frameAd = frameAd;
        this.languageHint = languageHint;
        this.imgBack = imgBack;
        this.rvLanguages = rvLanguages;
        this.btnDone = btnDone;
    }

    public static LanguageSelectBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_language_select, null, false);
        // A missing id gives null from findChildViewById and the field holds null, with no
        // exception here. Each generic result is cast to its parameter's type, so a view of the
        // wrong type throws ClassCastException, while btnDone takes a plain View and accepts any
        // widget.
        return new LanguageSelectBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.frame_ad),
                ViewBindings.findChildViewById(view, R.id.language_hint),
                ViewBindings.findChildViewById(view, R.id.img_back),
                ViewBindings.findChildViewById(view, R.id.rv_languages),
                ViewBindings.findChildViewById(view, R.id.btn_done));
    }
}
