/*
 * Robolectric tests of the language picker that open it through open(). open() builds and resumes
 * the activity, idles the main looper and lays out its language list. The tests then click rows or
 * buttons and check the stored preferences, the next started activity, the application locales and
 * the ad frame. Preferences are shared through prefs, and a test that needs a stored choice writes
 * it before open(). One test also changes network capabilities and a static flag, and it restores
 * the flag in finally.
 */
package language

import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bumptech.glide.d_2
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.os.LocaleList
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSelectActivityTest {
    /**
     * These are the same preferences the screen reads and writes, so values written here before
     * open() are seen by the activity.
     */
    private val prefs = PreferenceStore(ApplicationProvider.getApplicationContext()).prefs

    /** Opens the screen (ComponentInjector sets its fields) and lays out its list. */
    private fun open(intent: Intent? = null): Pair<LanguageSelectActivity, RecyclerView> {
        // A null intent gives the activity Robolectric's default launch intent.
        val controller = Robolectric.buildActivity(LanguageSelectActivity::class.java, intent)
        val activity = controller.setup().get()
        // Lets the list adapter's differ deliver its items before the list is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.getBinding().rvLanguages
        // Plain ints serve as measure specs here: 1080 and 1920 carry no mode bits, so each is
        // read as UNSPECIFIED with that size.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    /**
     * Finds the row's adapter position through the language code in the differ's current list. A
     * missing code gives -1, and a position that was not laid out gives a null holder; either
     * fails the test at the !!.
     */
    private fun row(list: RecyclerView, code: String) =
        list.findViewHolderForAdapterPosition(
            (list.adapter as LanguageAdapter).differ.currentList.indexOfFirst { it.languageCode == code }
        )!!.itemView

    @Test
    fun doneStoresChosenLanguageAndOpensHome() {
        val (activity, list) = open()
        // Selecting "hi" and then pressing Done must store the code, mark the choice as made and
        // start HomeActivity with the interstitial extra set.
        row(list, "hi").performClick()
        activity.getBinding().btnDone.performClick()

        assertEquals("hi", prefs.getString("selected_language", null))
        assertTrue(prefs.getBoolean("is_language_selected", false))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("is_show_interstitial_ads", false))
        // The app's locale is the chosen one; with no Hindi texts the default ones are served.
        val locales = AppCompatDelegate.getApplicationLocales()
        assertEquals("hi", locales[0]!!.language)
        val config = Configuration(activity.resources.configuration)
        // Copies the application locales into a framework LocaleList through their language tags,
        // so a context can be created for them.
        config.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()))
        val localized = activity.createConfigurationContext(config)
        assertEquals("hi", localized.resources.configuration.locales[0].language)
        assertEquals(activity.getString(R.string.select_languages), localized.getString(R.string.select_languages))
    }

    @Test
    fun reopeningShowsStoredLanguageSelected() {
        // apply() updates the in-memory preferences at once, so open() sees the stored "ar"
        // without waiting for the disk write.
        prefs.edit().putString("selected_language", "ar").putBoolean("is_language_selected", true).apply()
        val (_, list) = open()
        // The stored language's row is activated, and other rows such as "en" are not.
        assertTrue(row(list, "ar").isActivated)
        assertFalse(row(list, "en").isActivated)
    }

    @Test
    fun backFromSettingsClosesTheScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LanguageSelectActivity::class.java)
            .putExtra("is_from_setting", true)
        val (activity, _) = open(intent)
        val back = activity.getBinding().imgBack
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedBannerHidesItsFrame() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the screen sees itself as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // The flag is set for this test only and cleared in finally, so a failed assertion does
        // not leave it set for later tests in the same process.
        d_2.a_3 = true
        try {
            val (activity, _) = open()
            val frame = activity.getBinding().frameAd
            // The banner was placed (online, ads allowed), failed to load, and its frame is hidden.
            assertEquals(1, frame.childCount)
            assertEquals(View.GONE, frame.visibility)
        } finally {
            d_2.a_3 = false
        }
    }
}
