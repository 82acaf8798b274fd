package app.settings

import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import android.content.Intent
import android.view.Gravity
import android.view.View
import app.extensions.applyPopupStyle
import com.priroro.contact.phonedialer.R
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

/**
 * Flag to indicate the type of click action:
 * - 6: Open Privacy Policy in WebView.
 * - 7: Open Terms and Conditions in WebView.
 * - 8: Open About Us Activity.
 * - Others: Open Purchase Activity.
 */
class SettingsItemClickListener(
    private val fragment: SettingsFragment, // Reference to the hosting fragment
    private val type: Int // Identifies the specific option to handle
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 to 5 are also handled below; any value outside 0 to 8 opens PurchaseActivity.
        when (type) {
            0 -> {
                // Case 0: Navigate to Language Select Activity (change language)
                val activity = fragment.fragmentActivity
                // The activity is only the Intent's context; the launch itself goes through the
                // fragment's startActivity.
                Intent(activity, LanguageSelectActivity::class.java).apply {
                    // The key is a plain string, so the receiving side must read exactly
                    // "is_from_setting".
                    putExtra("is_from_setting", true) // Pass flag to indicate language is changed from setting option
                }.also(fragment::startActivity)
            }

            1 -> {
                // Case 1: Show a popup for SIM selection settings
                val lazyThree = fragment.lazyFirst
                lazyThree.value.run {
                    // Offsets are in pixels. Gravity.END lines the popup up with the anchor's end
                    // edge, and -250 shifts it further toward the start, for example 250 px left
                    // in a left-to-right layout.
                    showAsDropDown(v, -250, 0, Gravity.END) // Anchor near the clicked view
                    applyPopupStyle(fragment.fragmentActivity) // Apply custom popup styles
                }
            }

            2 -> {
                // Case 2: Show a popup for theme selection settings
                val lazyFour = fragment.lazySecond
                lazyFour.value.run {
                    // Same placement as the SIM popup, so both drop-downs open at one spot
                    // relative to their rows.
                    showAsDropDown(v, -250, 0, Gravity.END) // Anchor near the clicked view
                    applyPopupStyle(fragment.fragmentActivity) // Apply custom popup styles
                }
            }

            3 -> {
                // Case 3: Navigate to OtherSettingActivity
                val activity = fragment.fragmentActivity
                Intent(activity, OtherSettingActivity::class.java).run(fragment::startActivity)
            }

            4 -> {
                // Case 4: Navigate to BlockedNumberActivity
                val activity = fragment.fragmentActivity
                Intent(activity, BlockedNumberActivity::class.java).run(fragment::startActivity)
            }

            5 -> {
                // Case 5: Hand the host activity to c_2.i0
                val activity = fragment.fragmentActivity
                // The click does nothing here beyond passing the activity on; any visible result
                // comes from c_2.i0.
                c_2.i0(activity)
            }

            6 -> {
                // Case 6: Open Privacy Policy in a WebView activity
                val activity = fragment.fragmentActivity
                // URL and title are string resources, so each can differ per locale without code
                // changes.
                val url = fragment.getString(R.string.privacy_policy_url) // URL for Privacy Policy
                val title = fragment.getString(R.string.privacy_policy) // Title for the WebView page
                WebActivity.Companion.openWebPage(activity, url, title) // Open the WebView with URL and title
            }

            7 -> {
                // Case 7: Open Terms and Conditions in a WebView activity
                val activity = fragment.fragmentActivity
                val url = fragment.getString(R.string.term_condition_url) // URL for Terms and Conditions
                val title = fragment.getString(R.string.term_conditions) // Title for the WebView page
                WebActivity.Companion.openWebPage(activity, url, title) // Open the WebView with URL and title
            }

            8 -> {
                // Case 8: Navigate to AboutUsActivity
                val activity = fragment.fragmentActivity
                Intent(activity, AboutUsActivity::class.java).run(fragment::startActivity)
            }

            else -> {
                // Default Case: Navigate to PurchaseActivity
                val activity = fragment.fragmentActivity
                Intent(activity, PurchaseActivity::class.java).run(fragment::startActivity)
            }
        }
    }
}
