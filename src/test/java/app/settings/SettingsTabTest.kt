/*
 * Robolectric tests of the settings tab, hosted by SettingsHostActivity, and of the screens it
 * opens. Each test builds a fresh host and clicks rows or dialog choices. It then checks the
 * stored preferences, the night mode, the started intents, the web page's link handling, the
 * version label, the after-call flag, or the emptied contacts provider. resetNightMode runs after
 * every test because AppCompatDelegate's default night mode is global to the process and would
 * carry into later tests.
 */
package app.settings

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.ComponentName
import android.net.Uri
import android.provider.ContactsContract
import android.webkit.WebResourceRequest
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.demo.aftercall.utils.SharePreferenceUtils1
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * The default shared preferences file, named package + "_preferences", is where the theme and
     * SIM choices are expected.
     */
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * setup() runs the lifecycle through resume, so the fragment's view can be searched as soon as
     * this returns.
     */
    private fun host() = Robolectric.buildActivity(SettingsHostActivity::class.java).setup().get()

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun themeChoiceIsStoredAndApplied() {
        val fragment = host().fragment
        // Opens the theme dialog held in lazySecond; checking a radio button in it stands for the
        // user's choice.
        fragment.view!!.findViewById<android.view.View>(R.id.cl_theme).performClick()
        (fragment.lazySecond.value.contentView as RadioGroup).check(R.id.rb_dark_theme)
        // The dark choice is expected to be stored as 2 and applied at once as MODE_NIGHT_YES.
        assertEquals(2, prefs.getInt("app_theme_type", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun simChoiceIsStoredAndShown() {
        val fragment = host().fragment
        // Opens the SIM dialog held in lazyFirst; the label update shows only after the main
        // looper is idled.
        fragment.view!!.findViewById<android.view.View>(R.id.cl_simSelection).performClick()
        (fragment.lazyFirst.value.contentView as RadioGroup).check(R.id.rb_sim_2)
        ShadowLooper.idleMainLooper()
        assertEquals("sim2", prefs.getString("selected_sim", null))
        assertEquals("SIM 2", fragment.view!!.findViewById<TextView>(R.id.tv_simSelection_value).text.toString())
    }

    @Test
    fun simRowShowsOnlyWithTwoSimsAndPermissions() {
        // Gives the row what it needs: the two permissions and one enabled calling account. The
        // account is marked enabled by writing its field directly.
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        val handle = PhoneAccountHandle(ComponentName(app, "sim"), "1")
        val account = PhoneAccount.builder(handle, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build()
        ReflectionHelpers.setField(account, "mIsEnabled", true)
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(account)
        val sims = app.getSystemService(SubscriptionManager::class.java)
        shadowOf(sims).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo())
        // With a single active subscription, the row is expected to stay hidden.
        assertFalse(host().fragment.view!!.findViewById<android.view.View>(R.id.cl_simSelection).isShown)
        shadowOf(sims).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo())
        // A new host is built after the second subscription is added, because the row's visibility
        // is decided when the fragment is set up.
        assertTrue(host().fragment.view!!.findViewById<android.view.View>(R.id.cl_simSelection).isShown)
    }

    @Test
    fun languageRowOpensLanguageScreenByName() {
        val activity = host()
        activity.fragment.view!!.findViewById<android.view.View>(R.id.cl_language).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each one is read only
        // once.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity",
            intent.component!!.className)
        assertTrue(intent.getBooleanExtra("is_from_setting", false))
    }

    @Test
    fun shareAppSendsThePlayLink() {
        val activity = host()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past the click throttle's first second
        activity.fragment.view!!.findViewById<android.view.View>(R.id.tv_share_app).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        // The shared text must be the store link built from this package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyPolicyOpensWebPageWithUrlAndTitle() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Reports a network with internet capability, which the privacy row is expected to need
        // before it opens the page.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val activity = host()
        activity.fragment.view!!.findViewById<android.view.View>(R.id.tv_privacy_policy).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // Building WebActivity with the captured intent hands it the URL and title extras.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.privacy_policy), web.getBinding().tvTitle.text.toString())
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web.getBinding().webView).lastLoadedUrl)
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand
        // to check that the progress bar is hidden.
        shadowOf(web.getBinding().webView).webViewClient.onPageFinished(web.getBinding().webView, "about:blank")
        assertEquals(android.view.View.GONE, web.getBinding().progressBar.visibility)
    }

    @Test
    fun webPageHandsOtherThanHttpsLinksToOtherApps() {
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val webView = web.getBinding().webView
        // Builds a request in which only the URL and main-frame flag matter, and returns the
        // client's decision.
        fun open(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // An https link stays inside the WebView: the client handles it and loads it there.
        assertTrue(open("https://example.com/a"))
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        // A non-https link is also handled, but goes out as an ACTION_VIEW intent.
        assertTrue(open("mailto:a@example.com"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).nextStartedActivity.action)
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("Version 2.6", about.findViewById<TextView>(R.id.tv_version_name).text.toString())
    }

    @Test
    fun afterCallRowFlipsTheStoredFlag() {
        val other = Robolectric.buildActivity(OtherSettingActivity::class.java).setup().get()
        // The after-call switch starts checked; one tap on the row is expected to store false.
        assertTrue(other.getBinding().toggleSwitch.isChecked)
        other.getBinding().textRow.performClick()
        assertFalse(SharePreferenceUtils1.getCallerScreen(app))
    }

    @Test
    fun deleteAllContactsAfterConfirmEmptiesTheProvider() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Two contacts, each a raw contact with a name row and a phone row.
        for ((name, number) in listOf("Anna" to "555-0101", "Bob" to "555-0102")) {
            val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
            for ((mime, value) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to name,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to number))
                app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
                    ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        }
        // Counts raw contacts, which is the number expected to reach zero.
        fun count() = app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null)!!.use { it.count }
        assertEquals(2, count())
        host().fragment.view!!.findViewById<android.view.View>(R.id.tv_delete_all_contacts).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls for up to five seconds, idling the main looper each round so posted work can run.
        // The loop stops as soon as the provider is empty, and the assertion after it fails if any
        // rows remain.
        val end = System.currentTimeMillis() + 5000
        while (count() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(0, count())
    }
}
