package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.c_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's ad manager (the screens know it as AdmobAdManager): one shared holder of the
 * interstitial ad and its load state.
 */
public final class SettingsHolder {
    public static SettingsHolder instance;

    public boolean loaded;
    public boolean loading;
    public boolean failed;
    public InterstitialAd ad;

    /** Starts loading an interstitial; AdLoadCallback records the result. */
    public void loadAd(Activity activity, String adUnitId) {
        loading = true;
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    /** Loads a banner into frame; BannerLoadListener places it there and tells callback. */
    public void loadBannerAd(Activity activity, FrameLayout frame, String adUnitId, AdCallback callback) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new BannerLoadListener(frame, adView, callback));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Whether a network is up to load ads over. */
    public boolean isConnected(Context context) {
        return c_2.b0(context, false);
    }

    /** Starts loading the interstitial for the next screen unless one is loaded or loading. */
    public void show(Context context, String adUnitId) {
        if (loaded || loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new AdLoadCallback(this));
    }
}
