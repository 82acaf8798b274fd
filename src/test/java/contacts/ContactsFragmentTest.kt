/*
 * Tests the Contacts tab by hosting ContactsFragment in ContactsHostActivity, with
 * StandInProviders backing contacts and the call log. Each test writes contacts, launches the host
 * and uses settle to run the main looper until the adapter reaches an item count. Counts include
 * one letter header per first letter, so contacts under A and B give four items. Rows are found by
 * their text and driven by clicks, or by raw touches from press, which can hold a press long
 * enough to start selection. Asserts then read rows, the selection bar, dialogs, toasts or the
 * provider.
 */
package contacts

import android.Manifest
import android.content.ContentValues
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.calllog2.ButtonDialogFragment
import app.calllog2.RecentsTestApp
import app.calls.PermissionChecker
import app.ui.clicks.PreferenceStore
import base.BaseActivity
import com.bumptech.glide.Glide
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import stubs.StandInProviders
import java.time.Duration

/** Test-only host of the Contacts tab, with the fields ComponentInjector sets on the fragment. */
class ContactsHostActivity : BaseActivity() {
    /**
     * The theme is set before super.onCreate so that views inflate with Material styles; the
     * fragment gets its adapter and permission checker before it is attached, so they are in place
     * when its lifecycle starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val fragment = ContactsFragment().also {
            it.contactsAdapter = ContactsAdapter(this, PreferenceStore(this))
            it.permissionManager = PermissionChecker(this)
        }
        // commitNow attaches the fragment at once, so launch() can find it by the "contacts" tag
        // right after setup().
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "contacts").commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = RecentsTestApp::class)
class ContactsFragmentTest {
    private val app: RecentsTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Glide.tearDown()
        // Providers go in before the first contact is written, so the fragment's load sees the
        // same data.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * Writes a raw contact with a name row and one phone row per number, then returns the
     * aggregate contact_id read back from the raw contact.
     */
    private fun contact(name: String, vararg numbers: String): Long {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to name) +
                numbers.map { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to it })
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
                ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?",
            arrayOf(raw.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
    }

    private fun launch(): ContactsFragment =
        Robolectric.buildActivity(ContactsHostActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("contacts") as ContactsFragment

    /** Lets the IO load, the list diff and the window's layout finish. */
    private fun settle(fragment: ContactsFragment, until: () -> Boolean = { true }) {
        // The do-while always idles at least once; with the default condition it returns after one
        // pass, otherwise it stops after 100 passes of 20 ms without failing.
        var tries = 0
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && ++tries < 100)
    }

    /**
     * Only the children currently attached to the RecyclerView, meaning the rows laid out on
     * screen, not every adapter item.
     */
    private fun ContactsFragment.rows(): List<View> = binding.recyclerView.let { rv -> List(rv.childCount) { rv.getChildAt(it) } }

    /**
     * Header rows are bare TextViews showing a letter, while contact rows are read through
     * tv_contact_name.
     */
    private fun View.text() = ((this as? TextView) ?: findViewById<TextView>(R.id.tv_contact_name)).text.toString()

    private fun ContactsFragment.press(row: View, long: Boolean) {
        val rv = binding.recyclerView
        // Touch point 10 px inside the row's left edge at its vertical centre, in the
        // RecyclerView's coordinates.
        val (x, y) = row.left + 10f to row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // For a long press, the looper is advanced 200 ms past the long-press timeout between down
        // and up so that the long press fires first.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoContactsTheEmptyStateReplacesTheList() {
        val fragment = launch()
        settle(fragment) { fragment.binding.layoutEmpty.root.visibility == View.VISIBLE }
        // With no contacts, the empty layout is visible and the data group is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE),
            listOf(fragment.binding.layoutEmpty.root.visibility, fragment.binding.groupData.visibility))
    }

    @Test
    fun tappingAContactWithTwoNumbersOpensTheCallHistoryOfBoth() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        // Three calls at one fixed time; 555-0199 belongs to no contact and must not appear in the
        // history.
        for (number in listOf("555-0101", "555-0102", "555-0199")) app.contentResolver.insert(android.provider.CallLog.Calls.CONTENT_URI,
            ContentValues().apply { put("number", number); put("date", 1_700_000_000_000L); put("duration", 42); put("type", 1) })
        contact("Anna", "555-0101", "555-0102")
        val fragment = launch()
        // Two items: the A header and Anna.
        settle(fragment) { fragment.contactsAdapter.itemCount == 2 }
        fragment.rows().first { it.text() == "Anna" }.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The contact's own loader alone answers: no load of its first number can come last.
        assertEquals(emptyList<String>(), opened.getStringArrayListExtra("number"))
        // Built from the intent the tap started, the history screen has to find both of Anna's
        // numbers itself.
        val history = Robolectric.buildActivity(CallHistoryActivity::class.java, opened).setup().get()
        val calls = { history.callHistoryAdapter.differ.currentList.filterIsInstance<app.calllog.CallLogData>() }
        settle(fragment) { calls().size == 2 }
        assertEquals(listOf("555-0101", "555-0102"), calls().map { it.number }.sorted())
    }

    @Test
    fun aContactInsertedWhileTheTabShowsAppearsInIt() {
        contact("Anna", "555-0101")
        val fragment = launch()
        settle(fragment) { fragment.contactsAdapter.itemCount == 2 }
        contact("Bob", "555-0102")
        settle(fragment) { fragment.contactsAdapter.itemCount == 4 }
        assertEquals(listOf("A", "Anna", "B", "Bob"), fragment.rows().map { it.text() })
    }

    @Test
    fun tappingAnIndexLetterScrollsToIt() {
        // Fifteen names with distinct first letters give 30 items, and scrolling to Z is expected
        // to push Anna out of view, as the last assert checks.
        listOf("Anna", "Bob", "Carl", "Dora", "Emil", "Finn", "Gus", "Hugo", "Ida", "Jan", "Kai", "Lou", "Max", "Ned", "Zoe")
            .forEach { contact(it, "555-0100") }
        val fragment = launch()
        settle(fragment) { fragment.contactsAdapter.itemCount == 30 }
        // Index 1 because index 0 is the A header.
        assertEquals("Anna", fragment.rows()[1].text())
        val index = fragment.binding.sideBarView
        (0 until index.childCount).map { index.getChildAt(it) as TextView }.first { it.text == "Z" }.performClick()
        settle(fragment)
        val shown = fragment.rows().map { it.text() }
        // The Z header and Zoe are the last rows on screen after the scroll.
        assertEquals(listOf("Z", "Zoe"), shown.takeLast(2))
        assertEquals(false, "Anna" in shown)
    }

    @Test
    fun deletingTwoSelectedContactsRemovesThemAfterConfirmation() {
        contact("Anna", "555-0101")
        contact("Bob", "555-0102")
        contact("Carl", "555-0103")
        val fragment = launch()
        settle(fragment) { fragment.contactsAdapter.itemCount == 6 }
        // A long press on Anna starts selection mode, and the plain tap that follows adds Bob.
        fragment.press(fragment.rows().first { it.text() == "Anna" }, long = true)
        fragment.press(fragment.rows().first { it.text() == "Bob" }, long = false)
        settle(fragment)
        assertEquals(View.VISIBLE, fragment.binding.bottomOptions.visibility)

        // Setting selectedItemId fires the bottom bar's selection listener as a tap would, which
        // opens the delete dialog.
        fragment.binding.bottomOptions.selectedItemId = R.id.nav_delete
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is shown through the host's fragment manager, so it is looked up in
        // parentFragmentManager.
        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single()
        assertEquals("Delete contacts", dialog.title)
        dialog.binding.buttonText.performClick()
        settle(fragment) { fragment.contactsAdapter.itemCount == 2 }

        // After confirmation only Carl and his C header are left.
        assertEquals(listOf("C", "Carl"), fragment.rows().map { it.text() })
        // Only Carl's raw contact remains in the provider.
        assertEquals(1, app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null)!!.use { it.count })
        assertEquals("Contact deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.binding.bottomOptions.visibility)
    }

    @Test
    fun tapsWhileSelectingOnlySelectAndStartNoScreen() {
        contact("Anna", "555-0101")
        contact("Bob", "555-0102")
        val fragment = launch()
        settle(fragment) { fragment.contactsAdapter.itemCount == 4 }
        fragment.press(fragment.rows().first { it.text() == "Anna" }, long = true)
        fragment.press(fragment.rows().first { it.text() == "Bob" }, long = false)
        settle(fragment)
        assertEquals("2 selected", fragment.binding.selectionCount.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a quick second tap, not a double tap
        // Tapping an already selected row while selecting deselects it, dropping the count to 1.
        fragment.press(fragment.rows().first { it.text() == "Bob" }, long = false)
        assertEquals("1 selected", fragment.binding.selectionCount.text.toString())
        // No screen was started by any of the taps.
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
    }

    @Test
    fun selectAllMarksEveryContactAndCloseLeavesSelectionMode() {
        listOf("Anna", "Bob", "Carl").forEach { contact(it, "555-0100") }
        val fragment = launch()
        settle(fragment) { fragment.contactsAdapter.itemCount == 6 }
        fragment.press(fragment.rows().first { it.text() == "Bob" }, long = true)
        settle(fragment)
        assertEquals("1 selected", fragment.binding.selectionCount.text.toString())

        fragment.binding.selectAll.performClick()
        // Select all marks the three contacts; headers are not counted.
        assertEquals("3 selected", fragment.binding.selectionCount.text.toString())
        assertEquals(true, fragment.binding.selectAll.isSelected)
        fragment.binding.imgCloseSelection.performClick()
        settle(fragment)
        // Closing clears the tracker's selection and hides the selection bar.
        assertEquals(false, fragment.selectionTracker!!.hasSelection())
        assertEquals(View.GONE, fragment.binding.llContactSelection.visibility)
    }
}
