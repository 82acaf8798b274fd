package ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The app's ads consent (UMP) manager. */
class AdsConsentManager(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        /** The shared manager (ServiceProvider creates it once). */
        var instance: AdsConsentManager? = null

        /** Shows the consent form when one is required; listener hears when it is closed. */
        fun showConsentForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
        }
    }
}
