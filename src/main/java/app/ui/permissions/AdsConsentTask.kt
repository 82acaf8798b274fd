/*
 * Stores whether the consent information allows ad requests into d_2.a_3, taking the consent
 * manager from a GetStartedActivity for type 0 and from a SettingsFragment for any other type.
 */
package app.ui.permissions

import app.settings.SettingsFragment
import com.bumptech.glide.d_2
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity

class AdsConsentTask(
    private val taskType: Int,
    private val activityRef: Any
) {

    /**
     * activityRef must match taskType, or the cast in the chosen branch throws ClassCastException.
     */
    fun applyAdsConsent() {
        when (taskType) {
            0 -> {
                val activity = activityRef as GetStartedActivity
                d_2.a_3 = activity.adsConsentManager.consentInformation.canRequestAds()
            }
            else -> {
                val fragment = activityRef as SettingsFragment
                d_2.a_3 = fragment.adsConsentManager.consentInformation.canRequestAds()
            }
        }
    }
}
