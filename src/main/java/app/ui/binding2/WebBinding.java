/*
 * Holds the web screen's five views in public final fields set by the constructor. Nothing is
 * inflated or looked up here, so the caller supplies each view, and the root field is named
 * rootView rather than root.
 */
package app.ui.binding2;

import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of activity_web: back button, title, progress bar and the web view.
 */
public final class WebBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView btnBack;

    public final LinearProgressIndicator progressBar;

    public final MaterialTextView tvTitle;

    public final WebView webView;

    public WebBinding(
            ConstraintLayout rootView,
            AppCompatImageView btnBack,
            LinearProgressIndicator progressBar,
            MaterialTextView tvTitle,
            WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
