/*
 * Builds the other-settings screen with one switch row. The switch shows the stored caller-screen
 * preference and sends its changes to CallerScreenCheckedListener case 1, while the icon and text
 * row route clicks to OtherSettingClickListener cases 0 and 1. The switch track is tinted dark
 * gray when on and light gray when off.
 */
package com.priroro.contact.phonedialer.presentation.features.settings;

import app.resource.ColorRes;

import app.ui.binding2.SwitchRowBinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import com.bumptech.glide.d_2;
import com.demo.aftercall.utils.SharePreferenceUtils1;

import app.block.ui.CallerScreenCheckedListener;

import base.BaseActivity;

import app.binding.SettingsPageBindings;

import app.settings.OtherSettingClickListener;

import androidx.core.content.ContextCompat;

import helpers.CallHelper;

import lazy.LazyValue;

public final class OtherSettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public final LazyValue binding = d_2.r0(new SettingsPageBindings(17, this));

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Reads the binding supplied by SettingsPageBindings case 17, cast to SwitchRowBinding; every
     * view access in onCreate goes through here.
     */
    public final SwitchRowBinding getBinding() {
        return (SwitchRowBinding)this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallHelper.enableEdgeToEdge(this);
        CallHelper.setStatusBarColor(
                this,
                ContextCompat.getColor(this, ColorRes.default_bg)
        );
        this.setContentView(this.getBinding().rootLayout);
        this.getBinding().icon.setOnClickListener(new OtherSettingClickListener(this, 0));
        // The switch is seeded before its listener is attached, so this initial setChecked never
        // triggers CallerScreenCheckedListener.
        this.getBinding().toggleSwitch.setChecked(SharePreferenceUtils1.getCallerScreen(this));
        this.getBinding().toggleSwitch.setOnCheckedChangeListener(new CallerScreenCheckedListener(this, 1));
        this.getBinding().textRow.setOnClickListener(new OtherSettingClickListener(this, 1));
        // ColorStateList uses the first matching state set, so checked maps to DKGRAY and the
        // negated entry gives every unchecked state LTGRAY.
        ColorStateList  colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}}, new int[]{Color.DKGRAY, Color.LTGRAY});
        this.getBinding().toggleSwitch.setTrackTintList(colorStateList);
    }
}
