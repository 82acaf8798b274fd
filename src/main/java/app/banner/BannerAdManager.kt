/*
 * Keeps one AdView for reuse and moves it into whichever FrameLayout should display it, logging an
 * analytics event each time it is shown.
 */
package app.banner

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class BannerAdManager  {
    companion object {
        var isLoaded = false
        var isShowing = false
        /**
         * Volatile, so the double-checked creation in BannerManagerProvider sees a fully published
         * instance.
         */
        @Volatile
        var instance: BannerAdManager? = null
        fun showBanner(
            bannerManager: BannerAdManager,
            context: Context,
            adLayout: FrameLayout,
            eventId: String
        ) {
            val adView: AdView? = bannerManager.adView
            if (adView != null) {

                val param = Bundle()
                FirebaseAnalytics.getInstance(context).logEvent("cdo_ads_show", param)
                Log.e("PhoneStateReceiver", "SHOW_BANNER_AD >>> 1 >>> EVENT_NAME >>> cdo_ads_show >>> true")
                // A View can have only one parent, so the AdView is detached from its previous
                // parent before it is added here. Nothing happens if adView is null.
                val parent = adView.parent
                if (parent is android.view.ViewGroup) {
                    parent.removeView(adView)
                }
                adLayout.removeAllViews()
                adLayout.addView(adView)

            }
        }

        fun buildAdRequest(): AdRequest = AdRequest.Builder().build()
    }
    var adView: AdView?  = null

}
