/*
 * Launch screen that takes part in Hilt injection and then moves the user on. The constructor
 * registers ComponentInjector to run once a context is available. onCreate goes through
 * initOnCreate, which calls the superclass and, when the Application is a
 * GeneratedComponentManager, takes a SavedStateHandleHolder that onDestroy later clears. After the
 * layout is set, it opens GetStartedActivity or schedules StartTask, increments the stored
 * app-open count and logs a first-visit or repeat-visit analytics event.
 */
package com.priroro.contact.phonedialer.presentation.features.splash;

import addcontact.ComponentInjector;
import app.resource.ColorRes;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.demo.aftercall.jkanalytics.utils.PreferencesManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.dispatch2.StartTask;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import base.BaseActivity;

import app.ui.permissions.SplashBindingFactory;

import app.ui.binding2.RootOnlyBinding;

import androidx.core.content.ContextCompat;

import helpers.CallHelper;

import lazy.LazyValue;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class SplashActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile, so the double-checked read in getComponentManager sees a fully built manager
     * created on another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public final LazyValue splashBinding;
    public SavedStateHandleHolder sessionHelper;

    static {
        DEFAULT_VALUE = 0;
    }

    public SplashActivity() {
        addOnContextAvailableListener(new ComponentInjector(this, 12));
        // The splash binding is prepared at construction from SplashBindingFactory case 0 and read
        // in onCreate as a RootOnlyBinding.
        splashBinding = d_2.r0(new SplashBindingFactory(this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager;
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session helper is wired up only when the Application implements GeneratedComponentManager.
        // Otherwise it stays null, which onDestroy allows for.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder helper = this.getComponentManager().getSavedStateHandleHolder();
            this.sessionHelper = helper;
            // An invalid holder is given this activity's default view-model creation extras before
            // use.
            if (helper.isInvalid()) {
                this.sessionHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories wraps the superclass factory so injected view models
        // can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initOnCreate(savedInstanceState);
        CallHelper.enableEdgeToEdge(this);
        CallHelper.setStatusBarColor(
                this,
                ContextCompat.getColor(this, ColorRes.default_bg)
        );
        this.setContentView(((RootOnlyBinding) this.splashBinding.getValue()).rootLayout);
        // Orientation 1 is portrait; only API 26 is left unlocked.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(1);
        }

        // From API 31 the next screen opens at once. Earlier versions wait 500 ms on the main
        // looper for StartTask case 12. finish() does not return, so the counting and logging
        // below run on both paths.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent(this, GetStartedActivity.class);
            this.startActivity(intent);
            this.finish();
        } else {
            (new Handler(Looper.getMainLooper())).postDelayed(new StartTask(12, this), 500L);
        }
        // A value built from SplashBindingFactory case 1 yields the PreferencesManager; the count
        // is read and written back plus one, so a stored 3 becomes 4.
        PreferencesManager pref = (PreferencesManager) d_2.r0(new SplashBindingFactory(this, 1)).getValue();
        int appOpenCount= pref.appOpenCount();
        pref.putAppOpenCount(appOpenCount+1);
        // The flag defaults to true when absent, so only the first launch logs
        // pc_splash_user_visit_first_time and stores false; later launches log
        // pc_splash_user_visit_again, each with an empty Bundle.
        if (c_2.U(this).getPrefs().getBoolean("isSplashFirstTimeEvent", true)) {
            c_2.U(this).getPrefs().edit().putBoolean("isSplashFirstTimeEvent", false).apply();
            Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent("pc_splash_user_visit_first_time", params);
        } else {
            Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent("pc_splash_user_visit_again", params);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder helper = this.sessionHelper;
        if (helper != null) {
            helper.clear();
        }

    }
}
