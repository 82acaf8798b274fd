package com.priroro.contact.phonedialer.presentation.features.home

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.app.role.RoleManager
import android.telecom.TelecomManager
import android.provider.CallLog
import androidx.fragment.app.Fragment
import app.binding.HomePagerAdapter
import contacts.ContactsAdapter
import contacts.ContactsFragment
import app.binding.RatingDialogFragment
import app.calllog2.CallLogFragment
import app.calllog2.RecentsTestApp
import app.calls.PermissionChecker
import app.resource.ViewIds
import app.settings.SettingsFragment
import app.ui.clicks.PreferenceStore
import ads.SettingsHolder
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

@RunWith(RobolectricTestRunner::class)
@Config(application = RecentsTestApp::class)
class HomeActivityTest {
    private val app: RecentsTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS)
        // The app's Application configures the purchases client; the stand-in answers unpaid.
        Purchases.configure(PurchasesConfiguration.Builder(app, "").build())
    }

    /** Starts Home with the fields ComponentInjector's kind 6 injects (placeholders for the tabs not built yet). */
    private fun launch(): HomeActivity {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        controller.get().apply {
            pagerAdapter = HomePagerAdapter(this)
            callLogFragment = CallLogFragment()
            contactsFragment = ContactsFragment().also {
                it.contactsAdapter = ContactsAdapter(this, PreferenceStore(this)); it.permissionManager = PermissionChecker(this)
            }
            favoritesFragment = Fragment()
            settingsFragment = SettingsFragment().apply { config = PreferenceStore(app) }
            permissionManager = PermissionChecker(this)
            admobAdManager = SettingsHolder()
        }
        return controller.setup().get()
    }

    private fun settle(until: () -> Boolean) {
        var tries = 0
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && ++tries < 100)
    }

    @Test
    fun showsFourTabsWithRecentsAndBottomNavigationFollowsPager() {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "555-0101"); put("date", System.currentTimeMillis()); put("duration", 5); put("type", 1)
        })
        val home = launch()
        assertEquals(4, home.binding.viewPager.adapter!!.itemCount)
        assertEquals(4, home.binding.bottomNavigation.menu.size())
        val recents = home.callLogFragment
        settle { (recents.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(true, recents.binding.recyclerView.adapter!!.itemCount > 0)
        // A bottom item switches the page, and a page switch checks its bottom item.
        home.binding.bottomNavigation.selectedItemId = ViewIds.nav_favorites
        assertEquals(2, home.binding.viewPager.currentItem)
        home.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewIds.nav_contacts, home.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun asksForTheDialerRoleWhenNotDefault() {
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        val home = launch()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(home).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun asDefaultDialerWithoutPermissionsRequestsThem() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val home = launch()
        assertEquals(true, shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CALL_LOG))
    }

    @Test
    fun backShowsTheRatingDialogOnceAndAHighRatingOpensTheStore() {
        val home = launch()
        home.binding.viewPager.currentItem = 3
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, home.binding.viewPager.currentItem)
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().single()
        dialog.binding.ratingBar.getChildAt(4).performClick()
        dialog.binding.btnRate.performClick()
        assertEquals("market://details?id=" + app.packageName, shadowOf(home).nextStartedActivity.dataString)
        // The prompt was shown once: the next back closes the task.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, home.isFinishing)
    }
}
