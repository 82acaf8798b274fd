package observers

import androidx.activity.OnBackPressedCallback
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

/** Back press on the web page (kind 6): steps back in the page's history, else closes the page. */
class ObserverAdapter(val kind: Int, val target: Any) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val activity = target as WebActivity
        val webView = activity.getBinding().webView
        if (webView.canGoBack()) webView.goBack() else activity.finish()
    }
}
