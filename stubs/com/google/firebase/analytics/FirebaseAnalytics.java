// Stands in for Firebase Analytics (getInstance, logEvent): the served firebase-analytics 24.0.0 and its Play
// services measurement AARs carry Kotlin 2.4 metadata, which the project's Kotlin 2.2 compiler refuses. Events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
