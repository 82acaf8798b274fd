/*
 * Drives NumberPreviewActivity under Robolectric, with providers from StandInProviders answering
 * the contacts, blocked-number and call queries. Each test seeds one contact through anna() and
 * launches the screen with that contact id. It then polls with waitFor until the detail list or a
 * view reaches the wanted state, and only then clicks or asserts. The order matters: setUp resets
 * Glide and installs the providers and permissions, a helper writes the rows, launch builds the
 * activity through setup(), and only after that do clicks and menu callbacks run.
 */
package com.priroro.contact.phonedialer.presentation.features.numberdetail

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.view.View
import app.calllog2.RecentsTestApp
import app.calls2.NumberPreviewMenuListener
import android.widget.PopupMenu
import app.contactdetail.ContactDetailHolder
import android.net.Uri
import app.resource.StringIds
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import contacts.ContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NumberPreviewActivityTest {
    private val app: RecentsTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Drops any Glide instance left by an earlier test, so each test starts with a new one.
        Glide.tearDown()
        // Installed before any insert or query, so the writes below land in these providers and
        // the screen reads the same data.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Without these grants the screen's call-log and contact reads and writes, and its call
        // placement, would be refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /** A contact with one row of each kind the screen lists; returns its contact id. */
    private fun anna(): Long {
        // The new raw contact's id is the last path segment of the returned URI, e.g. a URI ending
        // in /7 gives 7; every data row below hangs off it.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        // Inserts one Data row with mimetype vnd.android.cursor.item/ plus kind and each pair as a
        // column, e.g. row("note", "data1" to "Met at work").
        fun row(kind: String, vararg values: Pair<String, String>) = app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("raw_contact_id", raw); put("mimetype", "vnd.android.cursor.item/$kind"); values.forEach { put(it.first, it.second) } })
        // Rows go in the reverse of the order the first test expects on screen (website first,
        // phone last), so the asserted order must come from the screen itself, not from insertion.
        row("website", "data1" to "example.com")
        row("note", "data1" to "Met at work")
        row("contact_event", "data1" to "1990-05-12", "data2" to "3")
        row("postal-address_v2", "data1" to "1 Main St", "data2" to "1")
        row("organization", "data1" to "Acme", "data4" to "Manager", "data5" to "Sales")
        row("email_v2", "data1" to "anna@example.com", "data2" to "1")
        row("phone_v2", "data1" to "555-0101", "data2" to "2")
        row("name", "data1" to "Anna")
        // Reads back the aggregate contact_id of the raw contact, because the screen is launched
        // with the aggregate id, not the raw one.
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?", arrayOf("$raw"), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
    }

    /** Starts the screen; ComponentInjector's kind 8 sets its fields. */
    private fun launch(contactId: Long): NumberPreviewActivity = Robolectric.buildActivity(NumberPreviewActivity::class.java,
        Intent(app, NumberPreviewActivity::class.java).putExtra("contact_id", contactId)).setup().get()

    /**
     * Polls done for at most five seconds, and on timeout it returns without error, so the assert
     * that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The sleep gives background loads time to run, and idleFor advances the paused main
            // looper by 20 ms so their posted results are delivered.
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    @Test
    fun showsNameNumberAndRowsInOrder() {
        val activity = launch(anna())
        // The adapter's list differ; currentList holds the rows only after the asynchronous diff
        // has been applied, hence the wait.
        val rows = activity.contactDetailsAdapter.differ
        // Seven rows, one per data row except the name, which the screen shows in tvName instead.
        waitFor { rows.currentList.size == 7 }
        assertEquals("Anna", activity.getBinding().tvName.text.toString())
        assertEquals("555-0101", activity.getBinding().tvNumber.text.toString())
        // Equality with ContactType.entries requires exactly one row per type, in that enum's
        // declaration order.
        assertEquals(ContactType.entries, rows.currentList.map { it.type })
        // The organization row joins data4, data5 and data1 with ", ", giving "Manager, Sales,
        // Acme"; the other rows show their data1.
        assertEquals(listOf("555-0101", "anna@example.com", "Manager, Sales, Acme", "1 Main St", "1990-05-12", "Met at work", "example.com"),
            rows.currentList.map { it.description })
    }

    /**
     * Collects every original_number in cursor order; List(c.count) advances the cursor once per
     * index before reading column 0.
     */
    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf("original_number"), null, null, null)!!
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun blockRowBlocksTheNumbersAndThenOffersUnblock() {
        // Makes this package the default dialer before launch; the test expects the block row to
        // be visible and working in that state.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val activity = launch(anna())
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        assertEquals(View.VISIBLE, activity.getBinding().llBlockUnblock.visibility)
        // The click blocks the contact's number; the label turning into the unblock string is what
        // waitFor watches for.
        activity.getBinding().llBlockUnblock.performClick()
        waitFor { activity.getBinding().tvBlockUnblock.text == activity.getString(StringIds.unblock) }
        // Only the phone number is written to the blocked list; the email and the other rows add
        // nothing.
        assertEquals(listOf("555-0101"), blocked())
        assertEquals(activity.getString(StringIds.unblock), activity.getBinding().tvBlockUnblock.text)
    }

    @Test
    fun deleteFromTheMenuRemovesTheContactAndCloses() {
        val id = anna()
        val activity = launch(id)
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        // The popup's item 1 (delete), as the menu hands it to the screen's listener.
        NumberPreviewMenuListener(activity).onMenuItemClick(PopupMenu(activity, null).menu.add(0, 1, 1, "delete"))
        // Deleting must finish the activity; the checks below need RESULT_OK and no raw contact
        // left under the id.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(0, app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, "contact_id = ?", arrayOf("$id"), null)!!.use { it.count })
    }

    @Test
    fun aContactThatIsGoneShowsNoNameAndNoRows() {
        // An id that anna() never produced, so no contact in the providers matches it.
        val activity = launch(424242L)
        // Waits until the view model's contacts flow has emitted, even an empty result, then idles
        // so the activity's collector applies it to the views.
        waitFor { activity.getViewModel().contacts.replayCache.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.getBinding().tvName.visibility)
        assertEquals(View.GONE, activity.getBinding().tvNumber.visibility)
        assertEquals(0, activity.contactDetailsAdapter.itemCount)
        // A missing contact leaves the screen open instead of finishing it.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun shareButtonSendsNameAndNumbersAsText() {
        val activity = launch(anna())
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        activity.getBinding().btnShare.performClick()
        // peek leaves the started intent queued, so nextStartedActivity can take it on the next
        // line.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The share button sends plain text: the name and the number joined by a newline.
        assertEquals("Anna\n555-0101", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPhoneRowsCallIconCallsItsNumber() {
        val activity = launch(anna())
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        // Measures and lays out the list at 1080x1920 so view holders exist; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        val list = activity.getBinding().rvDetails.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        (list.findViewHolderForAdapterPosition(0) as ContactDetailHolder).binding.imgCall.performClick()
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        // single() also requires that exactly one outgoing call was placed, addressed as a tel:
        // URI of the number.
        assertEquals(Uri.fromParts("tel", "555-0101", null), telecom.allOutgoingCalls.single().address)
    }

    @Test
    fun aChangedContactIsShownAgain() {
        val id = anna()
        val activity = launch(id)
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        // Renames the contact directly in the provider, without going through the screen.
        app.contentResolver.update(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply { put("display_name", "Anna B") }, "_id = ?", arrayOf("$id"))
        // The system's provider tells its observers; the stand-in leaves that to the caller.
        app.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        waitFor { activity.getBinding().tvName.text.toString() == "Anna B" }
        assertEquals("Anna B", activity.getBinding().tvName.text.toString())
    }

    @Test
    fun shareFromTheMenuSendsTheContactsVcard() {
        val activity = launch(anna())
        waitFor { activity.contactDetailsAdapter.itemCount == 7 }
        // Menu item id 0 is share, passed to the listener the same way as delete with id 1.
        NumberPreviewMenuListener(activity).onMenuItemClick(PopupMenu(activity, null).menu.add(0, 0, 0, "share"))
        // Read without waiting: the test expects the vCard share to start during the click itself.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(ContactsContract.Contacts.CONTENT_VCARD_TYPE, sent.type)
        // The lookup key of the first contact in the latest emission the view model's contacts
        // flow has cached.
        val lookup = activity.getViewModel().contacts.replayCache.last().first().lookupKey!!
        // The stream must be CONTENT_VCARD_URI with the lookup key appended.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookup), sent.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
