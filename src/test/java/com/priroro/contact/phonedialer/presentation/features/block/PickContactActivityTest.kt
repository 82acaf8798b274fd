/*
 * Checks that PickContactActivity hands back the tapped contact as its result, both on a fresh
 * start and after the activity is recreated. Each run inserts one raw contact with a name and a
 * phone and starts the activity. It then selects the contacts tab in the bottom navigation, polls
 * until the contacts list has bound a view holder at position 1, and clicks it. The result must be
 * RESULT_OK with the contact under pick_contact, and the activity must be finishing.
 */
package com.priroro.contact.phonedialer.presentation.features.block

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.binding.HomePagerAdapter
import app.calllog.ContactData
import app.calllog2.CallLogFragment
import app.calllog2.RecentsTestApp
import app.calls.PermissionChecker
import app.ui.clicks.PreferenceStore
import com.bumptech.glide.Glide
import com.priroro.contact.phonedialer.R
import contacts.ContactsAdapter
import contacts.ContactsFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(application = RecentsTestApp::class)
class PickContactActivityTest {
    private val app: RecentsTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Glide is torn down for a fresh start, and call log permissions are granted along with
        // contact permissions.
        Glide.tearDown()
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
    }

    @Test
    fun contactsTabReturnsTheTappedContact() = pickAda(turned = false)

    /** Turning the screen recreates it: the tabs the pager restores are still in pick mode. */
    @Test
    fun turnedScreenStillReturnsTheTappedContact() = pickAda(turned = true)

    private fun pickAda(turned: Boolean) {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to "Ada",
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to "+442071234567"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
                ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        val controller = Robolectric.buildActivity(PickContactActivity::class.java).setup()
        // contactsFragment is read after recreate, so the test uses the fragment restored with the
        // new activity.
        if (turned) controller.recreate()
        val activity = controller.get()
        val contacts = activity.contactsFragment

        activity.binding.bottomNavigation.selectedItemId = R.id.nav_contacts
        // Polls up to 100 times at 20 ms, about two seconds, until the holder at adapter position
        // 1 exists.
        var tries = 0
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (contacts.binding.recyclerView.findViewHolderForAdapterPosition(1) == null && ++tries < 100)
        // Selecting the contacts item moves the pager to page 1.
        assertEquals(1, activity.binding.pager.currentItem)
        contacts.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries a parcelable ContactData whose name and number must match the
        // inserted contact.
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<ContactData>("pick_contact")!!
        assertEquals("Ada" to "+442071234567", picked.name to picked.contactNumber)
        assertEquals(true, activity.isFinishing)
    }
}
