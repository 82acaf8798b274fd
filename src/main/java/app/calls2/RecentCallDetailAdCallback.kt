package app.calls2

import ads.AdCallback
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity
import extensions.hide

/** The recent call detail screen's banner result, moved out of ActionDispatcher (its kind 24). */
class RecentCallDetailAdCallback(val target: Any?) : AdCallback {
    override fun onAdFailed() {
                with(target as RecentCallDetailActivity) {
                    getBinding().frameAd.hide()
                }
    }

    override fun onAdShown() {
    }
}
