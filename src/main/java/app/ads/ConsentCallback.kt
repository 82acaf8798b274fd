package app.ads

import app.settings.SettingsFragment
import com.bumptech.glide.d_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** After the consent form closes (kind 1: from the Settings tab), records whether ads may be requested. */
class ConsentCallback(val kind: Int, val target: Any) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        val fragment = target as SettingsFragment
        d_2.a_3 = fragment.adsConsentManager.consentInformation.canRequestAds()
    }
}
