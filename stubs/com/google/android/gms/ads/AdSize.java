// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK; see README, Stand-ins).
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An inline adaptive size of the given width, at most maxHeight high. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, 0);
    }

    /** A portrait inline adaptive size of the given width. */
    public static AdSize getPortraitInlineAdaptiveBannerAdSize(android.content.Context context, int width) {
        return new AdSize(width, 0);
    }
}
