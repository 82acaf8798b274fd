// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK; see README, Stand-ins):
// only its class is named, as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
