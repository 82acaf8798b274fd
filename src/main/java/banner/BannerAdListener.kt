package banner

import ads.AdCallback
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import viewutils.CollectionUtils

/** Home's banner result: a failed banner hides its frame. */
class BannerAdListener(private val activity: HomeActivity) : AdCallback {
    override fun onAdFailed() {
        CollectionUtils.hide(activity.binding.frameAd)
    }

    override fun onAdShown() {
    }
}
