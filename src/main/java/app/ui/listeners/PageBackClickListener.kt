package app.ui.listeners

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

/**
 * The About and web pages' back buttons, moved out of the merged OnClickDispatcher (its kinds 11
 * and 12); target is the page's activity.
 */
class PageBackClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            11 -> {
                val activity = target as AboutUsActivity
                activity.dispatcher.onBackPressed()
            }

            else -> {
                val activity = target as WebActivity
                activity.dispatcher.onBackPressed()
            }
        }
    }
}
