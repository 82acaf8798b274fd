/*
 * Reacts to full-screen interstitial events by clearing the ad and the three flags in the shared
 * SettingsHolder, then calling reset on the navigation listener. On dismissal it also asks the
 * holder to load again with the stored activity and ad unit id; a failure to show only clears
 * state.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.binding.HomeNavigationListener;

public final class AdShowCallback extends FullScreenContentCallback {
    public final SettingsHolder manager;
    public final HomeNavigationListener callback;
    public final Activity activity;
    public final String adUnitId;

    public AdShowCallback(SettingsHolder manager, HomeNavigationListener callback, Activity activity, String adUnitId) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SettingsHolder manager = this.manager;
        manager.loaded = false;
        manager.loading = false;
        manager.failed = false;
        manager.ad = null;
        // The reload runs after the state is cleared, so the holder's flags and ad are already
        // reset when loadAd is called.
        manager.loadAd(this.activity, this.adUnitId);
        this.callback.reset();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        SettingsHolder manager = this.manager;
        manager.ad = null;
        manager.loaded = false;
        manager.loading = false;
        manager.failed = false;
        this.callback.reset();
    }

    @Override
    public final void onAdShowedFullScreenContent() {}

}
