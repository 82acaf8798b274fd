/*
 * Records the outcome of an interstitial ad load in a shared SettingsHolder by setting its loaded,
 * failed and loading flags, and stores the loaded ad there.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final SettingsHolder manager;

    public AdLoadCallback(SettingsHolder manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        SettingsHolder manager = this.manager;
        Log.d("AdmobAdManager", "dsds onAdLoaded: ");
        // On success the holder ends with loaded true, failed false and loading false.
        manager.loaded = true;
        manager.failed = false;
        manager.loading = false;
        // The ad is set only on success; onAdFailedToLoad leaves any earlier ad in place.
        manager.ad = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        SettingsHolder manager = this.manager;
        manager.loading = false;
        // The error's message is logged under the same tag as the success case.
        Log.d("AdmobAdManager", "dsds onAdFailedToLoad: " + error.getMessage());
        manager.loaded = false;
        manager.failed = true;
        manager.loading = false;
    }
}
