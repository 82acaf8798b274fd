/*
 * Drives the home screen under Robolectric, with RecentsTestApp as the application, and checks its
 * four pages, bottom navigation, role and permission prompts, rating dialog, favourites, recents
 * filter, theme recreation and SIM choice. setUp installs the provider stubs, grants permissions
 * and configures the purchases client before any test launches Home. Tests seed rows through
 * starred or direct call-log inserts and then launch Home. They drive the fragments Home exposes
 * (callLogFragment, contactsFragment, favoritesFragment, settingsFragment) and poll with settle
 * while loads finish on other threads. Results are read from the shadow telecom service, the
 * shadow activity's started intents and the fragment managers.
 */
package com.priroro.contact.phonedialer.presentation.features.home

import android.Manifest
import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity
import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.app.role.RoleManager
import android.telecom.TelecomManager
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.content.ComponentName
import android.provider.CallLog
import android.provider.ContactsContract
import android.net.Uri
import android.widget.TextView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.fragment.app.Fragment
import app.binding.RatingDialogFragment
import app.calllog2.RecentsTestApp
import fastscroller.impl.ContactsScrollListener
import app.calls2.NumberPreviewMenuListener
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.resource.StringIds
import app.resource.ViewIds
import app.ui.permissions.CustomDialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers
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
        // WRITE_CONTACTS is granted here as well, because a favourites test deletes one contact
        // and stars another.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS)
        // The app's Application configures the purchases client; the stand-in answers unpaid.
        Purchases.configure(PurchasesConfiguration.Builder(app, "").build())
    }

    @After
    fun dayTheme() = androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Starts Home; ComponentInjector's kind 6 sets its fields. */
    private fun launch(): HomeActivity {
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // setup() drives Home through create, start, resume and visible before it is returned.
        return controller.setup().get()
    }

    /**
     * Inserts a raw contact with starred set to 1 or 0, then one name row and one phone row per
     * number. Only starred contacts are expected in favourites, so starred = false makes a contact
     * that must stay out of that list.
     */
    private fun starred(name: String, vararg numbers: String, starred: Boolean = true) {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI,
            ContentValues().apply { put("starred", if (starred) 1 else 0) })!!.lastPathSegment!!.toLong()
        fun data(mime: String, value: String) = app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name)
        numbers.forEach { data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, it) }
    }

    /**
     * Runs at least once and repeats until until() holds or 100 rounds have passed. Each round
     * sleeps 20 ms for background threads and then drains the main looper. idle() runs only tasks
     * that are already due, so delayed posts need idleFor. On timeout it returns silently, which
     * leaves the assertion to fail.
     */
    private fun settle(until: () -> Boolean) {
        var tries = 0
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && ++tries < 100)
    }

    @Test
    fun showsFourTabsWithRecentsAndBottomNavigationFollowsPager() {
        // One incoming call dated now, so recents has something to load.
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "555-0101"); put("date", System.currentTimeMillis()); put("duration", 5); put("type", 1)
        })
        val home = launch()
        // Four pages and four bottom items, one per tab.
        assertEquals(4, home.binding.viewPager.adapter!!.itemCount)
        assertEquals(4, home.binding.bottomNavigation.menu.size())
        val recents = home.callLogFragment
        // Recents loads asynchronously, so the test waits for its adapter to fill.
        settle { (recents.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(true, recents.binding.recyclerView.adapter!!.itemCount > 0)
        // A bottom item switches the page, and a page switch checks its bottom item.
        home.binding.bottomNavigation.selectedItemId = ViewIds.nav_favorites
        // nav_favorites maps to page 2 and page 1 maps back to nav_contacts; the page order is
        // recents, contacts, favourites, settings.
        assertEquals(2, home.binding.viewPager.currentItem)
        home.binding.viewPager.currentItem = 1
        // Idling lets the page-change callback run before the bottom item is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewIds.nav_contacts, home.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun asksForTheDialerRoleWhenNotDefault() {
        // ROLE_DIALER is made available but not held, so launching Home asks for it through
        // startActivityForResult.
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        val home = launch()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(home).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun asDefaultDialerWithoutPermissionsRequestsThem() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        // Home is the default dialer yet READ_CALL_LOG is denied, so it requests the missing
        // permissions instead of the role.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val home = launch()
        assertEquals(true, shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CALL_LOG))
    }

    @Test
    fun permanentlyDeniedPermissionsShowThePromptWhoseButtonOpensTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val home = launch()
        val asked = shadowOf(home).lastRequestedPermission
        // Feeds back DENIED for every requested permission under the same request code, which
        // makes Home show CustomDialogFragment.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = home.supportFragmentManager.fragments.filterIsInstance<CustomDialogFragment>().single()
        val title = prompt.requireView().findViewById<TextView>(ViewIds.tv_title).text.toString()
        assertEquals(home.getString(StringIds.grant_permission), title)
        // The prompt's okay button starts this app's details page in system settings for a result.
        prompt.requireView().findViewById<android.view.View>(ViewIds.btn_okay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            shadowOf(home).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun backShowsTheRatingDialogOnceAndAHighRatingOpensTheStore() {
        val home = launch()
        // Back on any page other than the first returns to page 0 before anything else.
        home.binding.viewPager.currentItem = 3
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, home.binding.viewPager.currentItem)
        // Back on page 0 shows RatingDialogFragment instead of finishing.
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

    @Test
    fun favouritesListStarredContactsFollowTheGridChoiceAndLongPressCallsTheOnlyNumber() {
        starred("Anna", "555-0101")
        // Bob is not starred, so only Anna should be listed.
        starred("Bob", "555-0102", starred = false)
        val favorites = launch().favoritesFragment
        val list = favorites.binding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // OR-ing EXACTLY into each size forces a 1080×1920 layout, so the grid binds children and
        // getChildAt(0) is Anna's row.
        list.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals(listOf("Anna"), listOf(row.findViewById<TextView>(ViewIds.tv_contact_name).text.toString()))
        // The default is a single-column grid; flipping the choice makes it four columns.
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        // Home's layout button flips the stored choice; the tab follows at once.
        home(favorites).binding.ivLayoutType.performClick()
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)
        // A long press on a contact with one number calls that number at once, with no chooser.
        row.performLongClick()
        settle { shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls.isNotEmpty() }
        assertEquals(Uri.fromParts("tel", "555-0101", null),
            shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls.single().address)
    }

    @Test
    fun favouritesDropAContactDeletedOnItsDetailScreenAndShowOneStarredOnARecentCall() {
        starred("Anna", "555-0101")
        starred("Bob", "555-0102", starred = false)
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "555-0102"); put("date", System.currentTimeMillis()); put("duration", 5); put("type", 1) })
        val home = launch()
        val list = home.favoritesFragment.binding.recyclerView
        // Reads the names straight from the adapter's differ, so later checks do not depend on
        // layout.
        fun names() = (list.adapter as app.contacts.ui.FavoriteContactAdapter).asyncListDiffer.currentList.map { it.name }
        settle { names().isNotEmpty() }
        list.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The preview is built from the exact intent that Home started, so it opens Anna's
        // contact.
        val preview = Robolectric.buildActivity(NumberPreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle { preview.contactDetailsAdapter.itemCount > 0 }
        // A MenuItem with id 1 titled delete, made on a throwaway PopupMenu, is handed to the
        // preview's menu listener; the favourites must then empty.
        NumberPreviewMenuListener(preview).onMenuItemClick(android.widget.PopupMenu(preview, null).menu.add(0, 1, 1, "delete"))
        // The deletion reaches favourites without relaunching Home.
        settle { names().isEmpty() }
        assertEquals(emptyList<String>(), names())
        // The call detail screen for Bob's number; its favourite toggle is clicked only after the
        // phone lookup has hidden the progress bar.
        val detail = Robolectric.buildActivity(RecentCallDetailActivity::class.java,
            android.content.Intent(app, RecentCallDetailActivity::class.java).putExtra("phoneNumber", "555-0102")).setup().get()
        settle { detail.getBinding().progressBarPhoneLoading.visibility == android.view.View.GONE }
        detail.getBinding().llFavourite.performClick()
        settle { names().isNotEmpty() }
        assertEquals(listOf("Bob"), names())
    }

    /**
     * Favourites has no direct link to Home, so the test reaches the toolbar through the hosting
     * activity.
     */
    private fun home(fragment: Fragment) = fragment.requireActivity() as HomeActivity

    @Test
    fun recreatedAfterAThemeChoiceHomeStillShowsItsTabs() {
        // A night-mode change recreates every screen AppCompat holds, those earlier test classes left too: forget them.
        ReflectionHelpers.getStaticField<MutableCollection<*>>(androidx.appcompat.app.AppCompatDelegate::class.java, "sActivityDelegates").clear()
        // The controller is kept because recreation replaces the activity it holds; a later
        // controller.get() returns the new instance.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        home.binding.viewPager.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the theme row builds the popup held in lazySecond; checking rb_dark_theme
        // switches to dark mode, and Home is recreated.
        home.settingsFragment.requireView().findViewById<android.view.View>(ViewIds.cl_theme).performClick()
        (home.settingsFragment.lazySecond.value.contentView as RadioGroup).check(ViewIds.rb_dark_theme)
        shadowOf(Looper.getMainLooper()).idle()
        val again = controller.get()
        // Identity, not equality, proves that a new activity replaced the old one.
        assertEquals(true, again !== home)
        again.binding.root.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        again.binding.root.layout(0, 0, 1080, 1920)
        // The pager shows the restored tabs, each with its view; the screen's hooks reach the one shown.
        assertEquals(listOf(true, true, true, true), listOf(again.callLogFragment, again.contactsFragment,
            again.favoritesFragment, again.settingsFragment).map { it.isAdded && it.view != null })
        // The selected page survives recreation.
        assertEquals(3, again.binding.viewPager.currentItem)
        // The hidden dial-pad strip takes no room: the list reaches down to the bottom tabs.
        shadowOf(Looper.getMainLooper()).idle()
        again.binding.root.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        again.binding.root.layout(0, 0, 1080, 1920)
        // With the dial-pad button hidden, its parent collapses to zero height.
        assertEquals(0, (again.binding.fabDialPad.parent as android.view.View).height)
    }

    @Test
    fun withSim2ChosenInSettingsAFavouritesCallGoesOutThroughTheSecondSim() {
        starred("Anna", "555-0101")
        // Two enabled call-provider accounts with ids 1 and 2; sims[1] is the second.
        val sims = listOf("1", "2").map { id -> PhoneAccountHandle(ComponentName(app, HomeActivity::class.java), id).also {
            app.getSystemService(TelecomManager::class.java).registerPhoneAccount(PhoneAccount.builder(it, "SIM $id")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        } }
        val home = launch()
        val list = home.favoritesFragment.binding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Opening the SIM row builds the popup held in lazyFirst; checking rb_sim_2 in its radio
        // group stores the choice.
        home.settingsFragment.requireView().findViewById<android.view.View>(ViewIds.cl_simSelection).performClick()
        (home.settingsFragment.lazyFirst.value.contentView as RadioGroup).check(ViewIds.rb_sim_2)
        list.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        list.layout(0, 0, 1080, 1920)
        // A long press on Anna's only number calls through the stored SIM without asking.
        list.getChildAt(0).performLongClick()
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        settle { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals(sims[1], telecom.allOutgoingCalls.single().extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
    }

    @Test
    fun menuFilterShowsOnlyMissedCallsInRecents() {
        // One incoming and one missed call.
        for ((number, type) in listOf("555-0101" to CallLog.Calls.INCOMING_TYPE, "555-0102" to CallLog.Calls.MISSED_TYPE)) {
            app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                put("number", number); put("date", System.currentTimeMillis()); put("duration", 5); put("type", type)
            })
        }
        val home = launch()
        val recents = home.callLogFragment.callLogAdapter
        // The recents adapter counts one item more than the calls it shows: two calls give 3, and
        // the lone missed call later gives 2.
        settle { recents.itemCount == 3 }
        home.binding.imgMore.performClick()
        val popup = home.popupWindow.value
        assertEquals(true, popup.isShowing)
        // Choosing Missed keeps only the 555-0102 row and closes the popup.
        popup.contentView.findViewById<RadioButton>(ViewIds.rb_missed_calls).performClick()
        settle { recents.itemCount == 2 }
        assertEquals(2, recents.itemCount)
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun aCallLoggedWhileHomeIsOpenAppearsInRecents() {
        val call = { number: String -> app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", number); put("date", System.currentTimeMillis()); put("duration", 5); put("type", 1)
        }) }
        call("555-0101")
        val home = launch()
        val recents = home.callLogFragment.callLogAdapter
        settle { recents.itemCount == 2 }
        // Logged after launch, so only Home's watch on the call log can bring it in.
        call("555-0102")
        // Home reloads once the call log has been quiet for half a second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        settle { recents.itemCount == 3 }
        assertEquals(3, recents.itemCount)
    }

    @Test
    fun dialPadSearchAndAddContactOpenTheirScreens() {
        val home = launch()
        home.binding.fabDialPad.performClick()
        home.binding.clSearchPanel.performClick()
        home.binding.imgAddContact.performClick()
        // Newest first.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList().take(3).reversed()
        // generateSequence drains the queue until nextStartedActivity returns null, and the
        // reversal puts the intents in click order: dial pad, search, add contact. The default of
        // true means the dial pad's false must be present explicitly.
        assertEquals(listOf(false, true), started.take(2).map { it.getBooleanExtra("is_for_search_operation", true) })
        assertEquals(DialActivity::class.java.name, started[0].component!!.className)
        assertEquals(AddContactActivity::class.java.name, started[2].component!!.className)
    }

    @Test
    fun dialerRoleResultWithPermissionsLoadsTheRecents() {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "555-0101"); put("date", System.currentTimeMillis()); put("duration", 5); put("type", 1)
        })
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        val home = launch()
        val recents = home.callLogFragment.callLogAdapter
        // settle { false } runs all 100 rounds, so any load has its full time to show up without
        // the permission.
        settle { false }
        // Without READ_CALL_LOG, recents stays empty.
        assertEquals(0, recents.itemCount)
        // The user grants the role; the permissions are held by then.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        // Replays the role request's result as RESULT_OK; Home then loads recents, here two items
        // for one call.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        settle { recents.itemCount > 0 }
        assertEquals(2, recents.itemCount)
    }

    @Test
    fun longPressOnAFavouriteWithTwoNumbersOpensTheChooserWhoseRowCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        starred("Anna", "555-0101", "555-0109")
        val favorites = launch().favoritesFragment
        val list = favorites.binding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performLongClick()
        // The chooser lives in the favourites fragment's child manager, not Home's.
        settle { favorites.childFragmentManager.fragments.isNotEmpty() }
        val chooser = favorites.childFragmentManager.fragments.single() as DialogFragment
        val numbers = chooser.requireView().findViewById<RecyclerView>(ViewIds.rv_contacts)
        numbers.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY)
        numbers.layout(0, 0, 1080, 1920)
        assertEquals(2, numbers.childCount)
        // Dialing from the second row calls 555-0109, the contact's second number.
        numbers.getChildAt(1).findViewById<android.view.View>(ViewIds.img_dial).performClick()
        assertEquals(Uri.fromParts("tel", "555-0109", null),
            shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls.single().address)
    }

    @Test
    fun toolbarFollowsThePageAndScrollingFavouritesOrContactsDownHidesTheDialPad() {
        val home = launch()
        home.binding.viewPager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        // The recents page shows the more menu and hides the layout toggle, and favourites does
        // the opposite.
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE),
            listOf(home.binding.imgMore.visibility, home.binding.ivLayoutType.visibility))
        home.binding.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(android.view.View.GONE, android.view.View.VISIBLE),
            listOf(home.binding.imgMore.visibility, home.binding.ivLayoutType.visibility))
        // The favourites list's scroll listener calls the hook the page set.
        home.favoritesFragment.onPermissionGranted!!.invoke()
        // isOrWillBeHidden is also true while the hide animation is still running.
        assertEquals(true, home.binding.fabDialPad.isOrWillBeHidden)
        // On Contacts too, scrolling down hides it and scrolling up shows it.
        home.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh ContactsScrollListener on the contacts fragment: dy = 40 hides the button and
        // the keypad label, and dy = -40 shows the button again.
        val contacts = ContactsScrollListener(home.contactsFragment)
        contacts.onScrolled(home.contactsFragment.binding.recyclerView, 0, 40)
        assertEquals(listOf(true, android.view.View.GONE), listOf(home.binding.fabDialPad.isOrWillBeHidden, home.binding.tvKeypad.visibility))
        contacts.onScrolled(home.contactsFragment.binding.recyclerView, 0, -40)
        assertEquals(false, home.binding.fabDialPad.isOrWillBeHidden)
    }
}
