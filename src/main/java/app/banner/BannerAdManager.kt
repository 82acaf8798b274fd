package app.banner

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import g5.i_2

class BannerAdManager  {
    companion object {
        var isLoaded = false
        var isShowing = false
        @Volatile
        var instance: BannerAdManager? = null
        fun showBanner(
            bannerManager: BannerAdManager,
            context: Context,
            adLayout: FrameLayout,
            eventId: String
        ) {
            val adView: i_2? = bannerManager.adView
            // With no loaded view nothing is shown and no event is logged.
            if (adView != null) {

                val param = Bundle()
                FirebaseAnalytics.getInstance(context).a(param, "cdo_ads_show")
                Log.e("PhoneStateReceiver", "SHOW_BANNER_AD >>> 1 >>> EVENT_NAME >>> cdo_ads_show >>> true")
                // A view can have only one parent, so it is detached from its previous layout
                // first; otherwise addView would throw.
                val parent = adView.parent
                if (parent is android.view.ViewGroup) {
                    parent.removeView(adView)
                }
                adLayout.removeAllViews()
                adLayout.addView(adView)

            }
        }
    }
    var adView: i_2?  = null

}
