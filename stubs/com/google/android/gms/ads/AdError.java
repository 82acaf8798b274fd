// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK; see README, Stand-ins).
package com.google.android.gms.ads;

public class AdError {
}
