/*
 * Exercises the recent-call detail screen, its view-all screen and the contact call history screen
 * under Robolectric, with StandInProviders backing the call log, contacts and blocked numbers.
 * Tests seed rows with call() and contact(), open a screen with detail() or buildActivity, and
 * wait with settle() until the loading spinner hides or a list fills. Timestamps come from day(),
 * so grouping by calendar day is predictable. Most tests read the provider back after a click to
 * check what the screen wrote or deleted.
 */
package com.priroro.contact.phonedialer.presentation.features.recentcalls

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.calllog.CallLogData
import app.calllog2.ButtonDialogFragment
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import stubs.StandInProviders
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CallHistoryScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Providers are installed before anything is written, so every helper and every screen
        // uses the same data.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
    }

    /**
     * Local timestamp for day d at the given hour of one fixed month; Calendar months count from
     * 0, and the millisecond field keeps whatever getInstance set, which is why only day and hour
     * matter.
     */
    private fun day(d: Int, hour: Int) = Calendar.getInstance().apply { set(2024, 2, d, hour, 0, 0) }.timeInMillis

    /**
     * One call-log row with a fixed duration of 42 and type 1; only number and date vary between
     * calls.
     */
    private fun call(number: String, date: Long) = app.contentResolver.insert(CallLog.Calls.CONTENT_URI,
        ContentValues().apply { put("number", number); put("date", date); put("duration", 42); put("type", 1) })!!

    /**
     * Writes a raw contact with a name row, one phone row per number and any extra (mimetype,
     * value) rows, all with data2 = 2, then returns the aggregate contact_id. That shared data2 is
     * why the vCard test expects TYPE=MOBILE on phones and TYPE=WORK on the email.
     */
    private fun contact(name: String, vararg numbers: String, more: List<Pair<String, String>> = emptyList()): Long {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        val rows = listOf("vnd.android.cursor.item/name" to name) + numbers.map { "vnd.android.cursor.item/phone_v2" to it } + more
        for ((mime, value) in rows) app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", raw); put("mimetype", mime); put("data1", value); put("data2", 2) })
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?",
            arrayOf(raw.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
    }

    /**
     * Runs until() first and stops as soon as it holds; otherwise it does at most 40 rounds of a
     * 50 ms sleep and a main-looper idle (about two seconds), then gives up without error.
     */
    private fun settle(until: () -> Boolean) {
        var tries = 0
        while (!until() && tries++ < 40) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** Starts the detail screen; ComponentInjector's kind 10 sets its field. */
    private fun detail(number: String): RecentCallDetailActivity {
        val controller = Robolectric.buildActivity(RecentCallDetailActivity::class.java,
            Intent(app, RecentCallDetailActivity::class.java).putExtra("phoneNumber", number))
        // Returns only after the phone loading bar is GONE, which marks the screen's load as
        // finished.
        return controller.setup().get().also { a -> settle { a.getBinding().progressBarPhoneLoading.visibility == View.GONE } }
    }

    private fun callsOf(number: String) = app.contentResolver.query(CallLog.Calls.CONTENT_URI, null, "number = ?",
        arrayOf(number), null)!!.use { it.count }

    @Test
    fun detailListsTheNumbersCallsByDay() {
        contact("Ann", "5550101")
        // Two calls on day 1 and one on day 2 for this number, plus one call on day 2 from another
        // number that must be left out.
        call("5550101", day(1, 9)); call("5550101", day(1, 11)); call("5550101", day(2, 10)); call("5550199", day(2, 12))
        val screen = detail("5550101")
        assertEquals("Ann", screen.getBinding().tvPhoneName.text.toString())
        // Groups are per day, newest first: day 2 holds one call of this number and day 1 holds
        // two, so the sizes read [1, 2].
        assertEquals(listOf(1, 2), screen.recentCalls.map { it.entries.size })
        assertEquals(2, screen.getBinding().rvCallHistoryList.adapter!!.itemCount)
    }

    @Test
    fun deleteHistoryEmptiesTheList() {
        call("5550101", day(1, 9)); call("5550102", day(1, 10))
        val screen = detail("5550101")
        screen.getBinding().llDeleteCallHistory.performClick()
        // Idling runs the pending fragment transaction, so the confirmation dialog exists before
        // it is looked up.
        ShadowLooper.idleMainLooper()
        screen.supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single().binding.buttonText.performClick()
        // Only the shown number's calls are deleted; the other number keeps its single row.
        assertEquals(0, callsOf("5550101"))
        assertEquals(1, callsOf("5550102"))
        assertEquals(View.VISIBLE, screen.getBinding().txtNoDataFound.visibility)
        // Once the history is empty, the screen shows the no-data text and removes the list's
        // adapter.
        assertEquals(null, screen.getBinding().rvCallHistoryList.adapter)
    }

    @Test
    fun shareSendsTheContactAsVCard() {
        contact("Ann", "5550101", "5550102", more = listOf("vnd.android.cursor.item/email_v2" to "ann@mail.test",
            "vnd.android.cursor.item/postal-address_v2" to "1 Main St"))
        call("5550101", day(1, 9))
        val screen = detail("5550101")
        screen.getBinding().llShareContact.performClick()
        // The click starts a wrapping intent whose EXTRA_INTENT carries the actual send intent.
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/x-vcard", send.type)
        // The card is read back through the resolver from the URI in EXTRA_STREAM.
        val card = app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!
            .bufferedReader().readText()
        // FN first, then phones in insertion order, then email and address, each line ending in
        // \n.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nTEL;TYPE=MOBILE:5550101\nTEL;TYPE=MOBILE:5550102\n" +
            "EMAIL;TYPE=WORK:ann@mail.test\nADR:1 Main St\nEND:VCARD\n", card)
    }

    @Test
    fun viewAllListsEveryCall() {
        // Thirteen calls spread by it % 3: indexes 0, 3, 6, 9 and 12 fall on day 1 (five calls),
        // while days 2 and 3 get four each, at hours 8 to 20.
        repeat(13) { call("5550101", day(1 + it % 3, 8 + it)) }
        val screen = detail("5550101")
        // The detail screen keeps only 12 of the 13 and shows tvMore to reach the rest.
        assertEquals(12, screen.recentCalls.sumOf { it.entries.size })
        assertEquals(View.VISIBLE, screen.getBinding().tvMore.visibility)
        screen.getBinding().tvMore.performClick()
        // Builds the view-all screen from the intent that the tvMore click started.
        val all = Robolectric.buildActivity(ViewAllCallHistoryActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        settle { all.callLogs.isNotEmpty() }
        // All 13 calls appear, newest day first: day 3 has 4, day 2 has 4 and day 1 has 5.
        assertEquals(listOf(4, 4, 5), all.callLogs.map { it.entries.size })
    }

    @Test
    fun contactHistoryMergesItsNumbers() {
        val id = contact("Ann", "5550101", "5550102")
        // 5550199 belongs to no contact, so its call must stay out of the merged list.
        call("5550101", day(1, 9)); call("5550102", day(1, 10)); call("5550199", day(1, 11))
        val controller = Robolectric.buildActivity(CallHistoryActivity::class.java,
            Intent(app, CallHistoryActivity::class.java).putExtra("contact_id", id))
        val screen = controller.setup().get()
        settle { screen.callHistoryAdapter.differ.currentList.isNotEmpty() }
        // Both of Ann's numbers are present in the merged list; toSet ignores how often and in
        // what order each one occurs.
        assertEquals(setOf("5550101", "5550102"),
            screen.callHistoryAdapter.differ.currentList.filterIsInstance<CallLogData>().map { it.number }.toSet())
        assertEquals(View.GONE, screen.binding.adView.root.visibility)
    }

    @Test
    fun confirmedEditRebindsTheEditedContact() {
        val id = contact("Ann", "5550101")
        call("5550101", day(1, 9))
        val screen = detail("5550101")
        screen.getBinding().ivEditContact.performClick()
        // The edit click starts an ACTION_EDIT activity for result; the provider update below
        // stands for the edit made there.
        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_EDIT, edit.intent.action)
        app.contentResolver.update(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply { put("display_name", "Anna") },
            "_id = ?", arrayOf(id.toString()))
        // Delivering RESULT_OK is what makes the screen read the contact again and show the new
        // name.
        shadowOf(screen).receiveResult(edit.intent, android.app.Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals("Anna", screen.getBinding().tvPhoneName.text.toString())
    }

    @Test
    fun favouriteStarsTheContact() {
        val id = contact("Ann", "5550101")
        val screen = detail("5550101")
        screen.getBinding().llFavourite.performClick()
        // The favourite click must set starred to 1 on the aggregate contact.
        assertEquals(1, app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf("starred"), "_id = ?",
            arrayOf(id.toString()), null)!!.use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun blockThenUnblockAsDefaultDialer() {
        // Makes this package the default dialer, the state in which the test expects the block row
        // to write to the blocked list.
        shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val screen = detail("5550101")
        // Counts every row in the blocked-numbers provider.
        val blocked = { app.contentResolver.query(android.provider.BlockedNumberContract.BlockedNumbers.CONTENT_URI, null, null, null, null)!!.use { it.count } }
        screen.getBinding().llBlockUnblock.performClick()
        assertEquals(1, blocked())
        assertEquals(screen.getString(com.priroro.contact.phonedialer.R.string.unblock), screen.getBinding().tvBlockStatus.text.toString())
        // A second click removes the entry and the label returns to the block string.
        screen.getBinding().llBlockUnblock.performClick()
        assertEquals(0, blocked())
        assertEquals(screen.getString(com.priroro.contact.phonedialer.R.string.block), screen.getBinding().tvBlockStatus.text.toString())
        // An entry that is no phone number does not hide the blocked number listed after it.
        for (entry in listOf("spam@example.com", "5550101")) app.contentResolver.insert(
            android.provider.BlockedNumberContract.BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", entry) })
        // A new detail screen for the number must show unblock even though a non-numeric entry is
        // listed before the number.
        assertEquals(screen.getString(com.priroro.contact.phonedialer.R.string.unblock), detail("5550101").getBinding().tvBlockStatus.text.toString())
    }
}
