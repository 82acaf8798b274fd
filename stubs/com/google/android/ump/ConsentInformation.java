// Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform, served by no
// registry here; see README, Stand-ins): no consent server is asked, so the status stays UNKNOWN.
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();

    boolean canRequestAds();

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
    }
}
