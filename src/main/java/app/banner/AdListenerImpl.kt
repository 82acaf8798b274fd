package app.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Marks the shared banner loaded and runs [onLoaded]; a failed load drops the banner. */
class AdListenerImpl(private val onLoaded: () -> Unit, kind: Int, private val manager: BannerAdManager) : AdListener() {
    constructor(onLoaded: () -> Unit, manager: BannerAdManager) : this(onLoaded, 0, manager)

    override fun onAdLoaded() {
        BannerAdManager.isLoaded = true
        onLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        BannerAdManager.isLoaded = false
        manager.adView = null
    }
}
