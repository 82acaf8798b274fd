package ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The after-call banner's listener: a load shows the container and reports the banner, a failure
 * hides the container and reports the error.
 */
class BannerAdListener(
    private val container: FrameLayout,
    private val onResult: (AdView?, LoadAdError?) -> Unit,
    private val adView: AdView
) : AdListener() {
    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        onResult(adView, null)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        container.visibility = View.GONE
        onResult(null, error)
    }
}
