package callbacks

import ads.AdCallback
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import viewutils.CollectionUtils

/** The language screen's banner result (ActionDispatcher's kind 18): a failed banner hides its frame. */
class ActionListener(val kind: Int, val target: Any) : AdCallback {
    override fun onAdFailed() {
        CollectionUtils.hide((target as LanguageSelectActivity).getBinding().frameAd)
    }

    override fun onAdShown() {
    }
}
