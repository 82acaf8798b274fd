/*
 * Shows the about screen: after edge-to-edge setup and a status bar in the default background
 * color, it sets the binding's root as content, fills in the version label and wires the icon.
 */
package com.priroro.contact.phonedialer.presentation.features.settings;

import app.resource.ColorRes;
import app.resource.StringIds;

import android.os.Bundle;

import com.bumptech.glide.d_2;

import base.BaseActivity;

import app.binding.SettingsPageBindings;

import androidx.core.content.ContextCompat;

import helpers.CallHelper;

import lazy.LazyValue;

import app.ui.binding2.ImageTextBinding;
import app.ui.listeners.PageBackClickListener;

/**
 * Screen showing the version label and an icon whose click goes to PageBackClickListener case 11.
 */
public final class AboutUsActivity extends BaseActivity{
    public static final int DEFAULT_VALUE;
    /**
     * The binding comes from SettingsPageBindings case 16 and is cast to ImageTextBinding each
     * time it is read.
     */
    public final LazyValue binding = d_2.r0(new SettingsPageBindings(16, this));

    static {
        DEFAULT_VALUE = 0;
    }

    public AboutUsActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        CallHelper.enableEdgeToEdge(this);
        CallHelper.setStatusBarColor(
                this,
                ContextCompat.getColor(this, ColorRes.default_bg)
        );
        // The root view is set as content before its children are filled; the version text formats
        // app_version_name with the literal "2.6".
        this.setContentView(((ImageTextBinding) this.binding.getValue()).rootLayout);
        ((ImageTextBinding) this.binding.getValue()).text.setText(this.getString(StringIds.app_version_name, new Object[]{"2.6"}));
        ((ImageTextBinding) this.binding.getValue()).icon.setOnClickListener(new PageBackClickListener(11, this));
    }
}
