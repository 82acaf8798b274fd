/*
 * Hosts SettingsFragment in android.R.id.content. Its config and adsConsentManager are set before
 * the transaction, so they are in place when the fragment's lifecycle starts. commitNow makes the
 * fragment's view exist before onCreate returns, so tests can read fragment.view right after
 * setup().
 */
package app.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads.AdsConsentManager
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.R

/** Test-only host of the Settings tab, given what Home's injector hands the fragment. */
class SettingsHostActivity : AppCompatActivity() {
    lateinit var fragment: SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that AppCompat views inflate with it.
        setTheme(R.style.Theme_PhoneCall)
        super.onCreate(savedInstanceState)
        fragment = SettingsFragment().apply {
            config = PreferenceStore(this@SettingsHostActivity)
            adsConsentManager = AdsConsentManager(this@SettingsHostActivity)
        }
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
}
