package androidx.lifecycle

import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import viewutils.CollectionUtils

/** The language screen's subscription observer (kind 2): a subscriber gets no ad frame. */
class i_2(val kind: Int, val target: Any) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            CollectionUtils.hide((target as LanguageSelectActivity).getBinding().frameAd)
        }
    }
}
