// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK; see README,
// Stand-ins): the callbacks of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
