package ads;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * BannerListener's frame kinds (0 and 1), moved into a class of their own: places the loaded
 * banner in the frame and tells the callback whether it failed or was shown.
 */
public final class BannerLoadListener extends AdListener {
    public final Object option;
    public final Object target;
    public final AdView adView;
    public final Object listener;

    /**
     * The callback may be null, because onAdFailedToLoad and onAdLoaded check it before calling.
     */
    public BannerLoadListener(FrameLayout adFrame, AdView adView, AdCallback callback) {
        this.option = Boolean.TRUE;
        this.target = adFrame;
        this.adView = adView;
        this.listener = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.e("AdmobAdManager", "adevent onAdFailedAdaptiveBanner: + adexBanner " + error.toString());
        AdCallback callback = (AdCallback) this.listener;
        if (callback != null) {
            callback.onAdFailed();
        }
        Log.e("AdmobAdManager", "onAdFailedAdaptiveBanner: " + error);
    }

    @Override
    public final void onAdLoaded() {
        // The constructor stores TRUE, so the frame is always refilled.
        if ((Boolean) option) {
            ViewGroup frame = (FrameLayout) this.target;
            // Emptying the frame first also detaches adView if it is already inside, which
            // addView would otherwise reject.
            frame.removeAllViews();
            frame.addView(adView);
        }
        AdCallback callback = (AdCallback) this.listener;
        if (callback != null) {
            callback.onAdShown();
        }
    }
}
