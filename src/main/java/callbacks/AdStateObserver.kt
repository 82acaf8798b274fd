package callbacks

import androidx.activity.OnBackPressedCallback
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity

/** Back on the language screen (kind 2): closes it. */
class AdStateObserver(private val activity: LanguageSelectActivity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
