/*
 * Shows a web page in a WebView under a title bar. The URL and title come from the launching
 * Intent's "web_url" and "web_title" extras. The page loads with JavaScript and DOM storage
 * enabled, and handlers are attached to both the back button and the system back dispatcher.
 */
package com.priroro.contact.phonedialer.presentation.features.settings;

import app.resource.ColorRes;

import app.ui.binding2.WebBinding;

import android.os.Bundle;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import base.BaseActivity;

import app.binding.SettingsPageBindings;
import app.ui.listeners.PageBackClickListener;

import observers.ObserverAdapter;

import androidx.core.content.ContextCompat;

import helpers.CallHelper;

import app.settings.WebLauncher;
import app.settings.WebViewClientImpl;

import lazy.LazyValue;

public final class WebActivity extends BaseActivity{
    /**
     * Companion exposes the shared WebLauncher instance through this class.
     */
    public static final WebLauncher Companion = WebLauncher.INSTANCE;
    public final LazyValue binding = d_2.r0(new SettingsPageBindings(18, this));

    public WebActivity() {
    }

    public final WebBinding getBinding() {
        return (WebBinding)this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallHelper.enableEdgeToEdge(this);
        CallHelper.setStatusBarColor(
                this,
                ContextCompat.getColor(this, ColorRes.default_bg)
        );
        this.setContentView(this.getBinding().rootView);
        String urlExtra = this.getIntent().getStringExtra("web_url");
        // A missing extra is replaced with an empty string, so setText and loadUrl never receive
        // null.
        String url = urlExtra == null ? "" : urlExtra;
        String titleExtra = this.getIntent().getStringExtra("web_title");
        String title = titleExtra != null ? titleExtra : "";
        this.getBinding().tvTitle.setText(title);
        this.getBinding().webView.getSettings().setJavaScriptEnabled(true);
        this.getBinding().webView.getSettings().setDomStorageEnabled(true);
        this.getBinding().webView.getSettings().setLoadsImagesAutomatically(true);
        this.getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getBinding().webView.setWebViewClient(new WebViewClientImpl(this, 0));
        // A WebView holds a single client, so this case 1 instance replaces the case 0 one set
        // just above.
        this.getBinding().webView.setWebViewClient(new WebViewClientImpl(this, 1));
        this.getBinding().webView.loadUrl(url);
        // Back button clicks go to PageBackClickListener case 12.
        this.getBinding().btnBack.setOnClickListener(new PageBackClickListener(12, this));
        // c_2.J receives this activity's back-pressed dispatcher together with an ObserverAdapter
        // case 6 bound to this activity.
        c_2.J(this.getOnBackPressedDispatcher(), new ObserverAdapter(6, this));
    }

}
