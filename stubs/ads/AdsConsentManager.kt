// Stands in for the app's consent manager over Google's User Messaging Platform SDK (ConsentInformation,
// consent and privacy-options forms), which no registry here serves. Consent is never required and no
// form is shown: each form request answers at once without an error.
package ads

import android.app.Activity
import android.content.Context

class AdsConsentManager(context: Context) {
    val consentInformation = ConsentInformation()

    fun showPrivacyOptionsForm(listener: OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    companion object {
        @JvmStatic
        var instance: AdsConsentManager? = null

        @JvmStatic
        fun showConsentForm(activity: Activity, listener: OnConsentFormDismissedListener) {
            listener.onConsentFormDismissed(null)
        }
    }
}

class ConsentInformation {
    val consentStatus: Int get() = ConsentStatus.NOT_REQUIRED
}

object ConsentStatus {
    const val UNKNOWN = 0
    const val NOT_REQUIRED = 1
    const val REQUIRED = 2
    const val OBTAINED = 3
}

class FormError(val errorCode: Int, val message: String)

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(formError: FormError?)
}
