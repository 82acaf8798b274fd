package app.calls2

import ads.AdCallback
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import extensions.hide

// The contact detail screen's banner callback, moved out of the merged TaggedDelegate (its kind 16);
// [target] is the NumberPreviewActivity.
class PreviewBannerCallback(val tag: Int, var target: Any?) : AdCallback {

    override fun onAdFailed() {
        (target as NumberPreviewActivity).getBinding().frameAd.hide()
    }

    override fun onAdShown() {
    }
}
