// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK; see README, Stand-ins).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
