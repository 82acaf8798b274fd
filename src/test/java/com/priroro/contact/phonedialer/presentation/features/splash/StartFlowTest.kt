/*
 * Checks where the launch flow sends the user. SplashActivity on the first open goes to
 * GetStartedActivity, which then goes to HomeActivity or LanguageSelectActivity depending on flags
 * in PreferenceStore's shared preferences. Each test sets those flags and permissions, builds the
 * activity, idles the main looper and reads the next started activity from the shadow application.
 * A last test checks that the application's onCreate clears the premium flag.
 */
package com.priroro.contact.phonedialer.presentation.features.splash

import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.clicks.PreferenceStore
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.priroro.contact.phonedialer.common.PhoneCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every read builds a new PreferenceStore; values written through one are still
     * seen by the next because they share the same shared preferences.
     */
    private val prefs get() = PreferenceStore(app).prefs

    private fun grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        // Overlay drawing is reported as allowed, alongside the two runtime permissions.
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** Opens GetStarted as a later open does, with both permissions held, and returns where it went. */
    private fun openWithPermissions(): String {
        // Privacy already accepted makes GetStarted behave as on a later open rather than showing
        // its first-open pages.
        prefs.edit().putBoolean("is_privacy_accept", true).apply()
        grantAll()
        Robolectric.buildActivity(GetStartedActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // GetStarted leaves on its own once the looper idles; its first started activity shows
        // where it went.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun firstOpenGoesToGetStartedWhereNextStoresPrivacyAcceptThenHome() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GetStartedActivity::class.java.name, next.component!!.className)
        // The splash counts this open, so the count is 1 after the first launch.
        assertEquals(1, PreferencesManager(app).appOpenCount())
        // The stored value is false; the default of true would be returned if the splash had never
        // written it.
        assertFalse(prefs.getBoolean("isSplashFirstTimeEvent", true))

        val started = Robolectric.buildActivity(GetStartedActivity::class.java, next).setup().get()
        grantAll()
        // Tapping the card stores the privacy acceptance and moves the pager to page 1, which the
        // next two asserts check.
        started.binding.animatedCard.performClick()
        assertTrue(prefs.getBoolean("is_privacy_accept", false))
        assertEquals(1, started.binding.viewPager.currentItem)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterOpenGoesToHome() {
        assertEquals(HomeActivity::class.java.name, openWithPermissions())
    }

    @Test
    fun secondOpenWithoutLanguageGoesToLanguageSelect() {
        // The second-open flag without a chosen language sends GetStarted to language selection
        // instead of home.
        prefs.edit().putBoolean("IS_SECOND_TIME_OPEN_APP", true).apply()
        assertEquals(LanguageSelectActivity::class.java.name, openWithPermissions())
    }

    @Test
    fun billingCheckAnswersUnpaid() {
        PreferencesManager(app).putPremium(true)
        (app as PhoneCall).onCreate()
        assertFalse(PreferencesManager(app).isPremium())
    }
}
