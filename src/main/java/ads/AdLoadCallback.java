package ads;

import android.util.Log;

import g5.m_2;

/**
 * Records the load result in the shared SettingsHolder. Both paths clear loading, so after either
 * one only loaded or failed is true.
 */
public final class AdLoadCallback extends r5.b_2 {
    public final SettingsHolder manager;

    public AdLoadCallback(SettingsHolder manager) {
        this.manager = manager;
    }

    @Override
    public final void w0(Object interstitialAd) {
        r5.a_2 ad = (r5.a_2) interstitialAd;
        SettingsHolder manager = this.manager;
        Log.d("AdmobAdManager", "dsds onAdLoaded: ");
        manager.loaded = true;
        manager.failed = false;
        manager.loading = false;
        // The ad is set only on success; v0 leaves any earlier ad in place.
        manager.ad = ad;
    }

    @Override
    public final void v0(m_2 error) {
        SettingsHolder manager = this.manager;
        manager.loading = false;
        Log.d("AdmobAdManager", "dsds onAdFailedToLoad: " + error.b);
        manager.loaded = false;
        manager.failed = true;
        manager.loading = false;
    }
}
