package app.settings

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import ads.AdsConsentManager
import app.ads.ConsentCallback
import com.bumptech.glide.c_2

// This class handles click events for different actions based on the type flag:
/**
 * - Type 0: Hands the host activity to c_2.g0.
 * - Type 1: Shows the ads consent form when c_2.b0 allows it.
 * - Default (else): Shares the app's Play Store link.
 */
class SettingsClickAction(
    private val fragment: SettingsFragment, // Reference to the fragment initiating the action
    private val type: Int // Identifier for the type of action
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (type) {
            0 -> {
                // Case 0: Hand the host activity to c_2.g0
                val activity = fragment.fragmentActivity
                c_2.g0(activity)
            }

            // When c_2.b0(activity, true) returns false, this click does nothing.
            1 -> {
                // Case 1: Handle actions for showing the consent dialog for ads
                val activity = fragment.fragmentActivity

                // Only show the consent form when the check passes
                if (c_2.b0(activity, true)) {
                    fragment.adsConsentManager
                    val activity = fragment.fragmentActivity
                    // Show the consent dialog using AdsConsentManager
                    AdsConsentManager.showConsentForm(
                        activity,
                        ConsentCallback(1, fragment), // Attach a callback for handling the result
                    )
                }
            }

            else -> {
                // Default Case: Handle actions for sharing the app
                val context: Context = fragment.fragmentActivity
                // startActivity throws ActivityNotFoundException when no app accepts ACTION_SEND;
                // the failure is only logged and the click has no other effect.
                try {
                    // Create an intent to share a text message with the Play Store link
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        // The link is built from the running package name, so it follows the
                        // installed application id.
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=" + context.packageName,
                        )
                        // Inside apply, type resolves to the Intent's MIME type, not this class's
                        // type field.
                        type = "text/plain"
                    }.apply(context::startActivity)
                } catch (e: Exception) {
                    // Log the error if the sharing action fails
                    Log.e("TAG", "share app error : " + e.message.toString())
                }
            }
        }
    }
}
