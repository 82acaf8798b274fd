/*
 * Click handler for the language screen: kind 0 forwards to the activity's back-press dispatcher,
 * and any other kind calls proceedToHome with true.
 */
package language

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity

class LanguageClickListener(private val activity: LanguageSelectActivity,  private val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.proceedToHome(true)
            }

        }

    }
}
