// Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform; see README, Stand-ins).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
