package com.google.android.gms.internal.measurement

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * App callback that the shrinker merged under this name. Kind 19: the after-call banner that
 * PhoneStateReceiver preloads has loaded (b = the receiver, c = its context); the load is logged.
 */
class U1_2(val kind: Int, val b: Any, val c: Any, val d: Boolean) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(c as Context).logEvent("cdo_ads_load", Bundle())
        Log.e("PhoneStateReceiver", "cdo_ads_load")
    }
}
