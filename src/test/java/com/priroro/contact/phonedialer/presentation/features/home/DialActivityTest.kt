/*
 * Drives the dialer screen under Robolectric and checks what its dial pad, search list, number
 * chooser and SIM dialog do to the shadow telecom service and to the activities it starts. Tests
 * seed the providers that StandInProviders registers with call-log or contact rows, then launch
 * the screen and feed it clicks or text. Where results arrive later, waitFor polls until the
 * screen's background work has been posted back to the main looper. Outgoing calls are read back
 * through the telecom property, and opened screens are read from the shadow activity's queue of
 * started intents. setUp runs before each launch, so the providers and permissions are already in
 * place when the screen first queries.
 */
package com.priroro.contact.phonedialer.presentation.features.home

import com.bumptech.glide.Glide
import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.SimCardDialog
import app.contacts.ui.ContactPickDialog
import entities.Phone
import androidx.recyclerview.widget.RecyclerView
import com.priroro.contact.phonedialer.R
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import app.binding.SearchResultItemHolder
import app.calllog.SearchResultCallLog
import app.calllog.SearchResultContact
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class DialActivityTest {

    /** Glide is a process-wide singleton: each class starts it anew on its own application. */
    @Before
    fun freshGlide() = Glide.tearDown()
    /**
     * The Robolectric application, shared by the provider stubs, the permission grants, the system
     * services and every launched intent below.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read fetches the shadow of the current TelecomManager; its
     * allOutgoingCalls records every call placed through it, in order.
     */
    private val telecom get() = shadowOf(app.getSystemService(TelecomManager::class.java))

    @Before
    fun setUp() {
        // Registers the provider stubs with the shadow content resolver, so the tests' inserts and
        // the screen's queries reach the same data.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Grants the runtime permissions that the screen's queries and calls check; WRITE_CONTACTS
        // is not among them in this class.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
    }

    /** Starts the screen; ComponentInjector's kind 5 sets its fields. */
    private fun launch(intent: Intent = Intent(app, DialActivity::class.java)): DialActivity {
        val controller = Robolectric.buildActivity(DialActivity::class.java, intent)
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // live views ready for clicks.
        return controller.setup().get()
    }

    @Test
    fun keysTypeLongPressZeroGivesPlusBackspaceDeletesOrClears() {
        // A long press on 0 types '+', then 1, 2 and # follow; the single backspace removes the
        // '#', which leaves '+12'.
        val pad = launch().binding.dialPad
        pad.key0.performLongClick()
        pad.key1.performClick(); pad.key2.performClick(); pad.keyHash.performClick()
        pad.backspace.performClick()
        assertEquals("+12", pad.etDial.text.toString())
        // Any non-blank number shows the add-contact button.
        assertEquals(android.view.View.VISIBLE, pad.addButton.visibility)
        // Long-pressing backspace clears the number, and a blank number hides add-contact.
        pad.backspace.performLongClick()
        assertEquals("", pad.etDial.text.toString())
        assertEquals(android.view.View.GONE, pad.addButton.visibility)
    }

    @Test
    fun aNumberMatchingNothingShowsTheEmptyState() {
        val activity = launch()
        // Nothing is seeded in this test, so a lone 9 matches no call or contact.
        activity.binding.dialPad.key9.performClick()
        // The search result arrives asynchronously, so the check polls until the empty-state view
        // turns visible.
        waitFor { activity.binding.adView.root.visibility == android.view.View.VISIBLE }
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE),
            listOf(activity.binding.adView.root.visibility, activity.binding.recyclerView.visibility))
    }

    @Test
    fun typedNumberListsMatchingCallsAndContacts() {
        // Inserting an empty raw contact returns a URI whose last path segment is its id; the Data
        // rows below attach a name and a phone to that id.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        // data1 holds the display name for the name MIME type and the number for phone_v2.
        for ((mime, value) in listOf("vnd.android.cursor.item/name" to "Anna", "vnd.android.cursor.item/phone_v2" to "555-0101"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        // type 1 is CallLog.Calls.INCOMING_TYPE.
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "5550199"); put("date", 1_700_000_000_000L); put("duration", 1); put("type", 1) })
        val activity = launch()
        // Typing 555 matches both the call-log number 5550199 and Anna's 555-0101, so two rows are
        // expected, one of each kind.
        activity.binding.dialPad.run { key5.performClick(); key5.performClick(); key5.performClick() }
        // The differ's currentList changes only after diffing finishes, which is why the wait
        // checks its size rather than the views.
        val rows = activity.searchResultAdapter.differ
        waitFor { rows.currentList.size >= 2 }
        assertEquals(listOf("5550199"), rows.currentList.filterIsInstance<SearchResultCallLog>().map { it.number })
        assertEquals(listOf("Anna"), rows.currentList.filterIsInstance<SearchResultContact>().map { it.title })

        // A call-log row's icon calls its number; a contact row opens the number preview.
        val list = activity.binding.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // Rows are looked up by adapter position, so the list must be measured and laid out first;
        // otherwise no holders are bound and the lookup returns null.
        fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) as SearchResultItemHolder).binding
        row(rows.currentList.indexOfFirst { it is SearchResultCallLog }).icon.performClick()
        // single() also proves that the icon placed exactly one call, and the tel URI carries the
        // number unformatted.
        assertEquals(Uri.fromParts("tel", "5550199", null), telecom.allOutgoingCalls.single().address)
        row(rows.currentList.indexOfFirst { it is SearchResultContact }).rootLayout.performClick()
        // A contact row places no call; the preview screen is taken from the queue of started
        // intents.
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals("com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity", preview.component!!.className)
        // The preview is keyed by contact_id, which is expected here to equal the raw id from the
        // insert above.
        assertEquals(raw, preview.getLongExtra("contact_id", -1))
    }

    @Test
    fun aContactsCallIconWithTwoNumbersShowsTheChooserWhosePickIsCalled() {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf("vnd.android.cursor.item/name" to "Anna", "vnd.android.cursor.item/phone_v2" to "555-0101",
                "vnd.android.cursor.item/phone_v2" to "555-0102"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                // data2 = 2 is ContactsContract's Phone.TYPE_MOBILE, which the chooser later
                // labels MOBILE.
                put("raw_contact_id", raw); put("mimetype", mime); put("data1", value); if (mime.endsWith("phone_v2")) put("data2", 2) })
        // With is_for_search_operation set, the test types into etSearch rather than the pad.
        val activity = launch(Intent(app, DialActivity::class.java).putExtra("is_for_search_operation", true))
        activity.binding.etSearch.setText("ann")
        waitFor { activity.searchResultAdapter.differ.currentList.isNotEmpty() }
        val list = activity.binding.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        (list.findViewHolderForAdapterPosition(0) as SearchResultItemHolder).binding.icon.performClick()
        // With two numbers, the call icon opens ContactPickDialog instead of calling, so no
        // outgoing call exists yet.
        waitFor { activity.supportFragmentManager.fragments.any { it is ContactPickDialog } }
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<ContactPickDialog>().single()
        val numbers = chooser.requireView().findViewById<RecyclerView>(R.id.rv_contacts)
            .apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // Each number gets a row once the chooser's list is laid out, and the first row's label
        // comes from data2.
        assertEquals(2, numbers.childCount)
        assertEquals("MOBILE", numbers.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_contact_type).text.toString())
        // Dialing from the second row calls 555-0102 exactly as stored, dashes included.
        numbers.getChildAt(1).findViewById<android.view.View>(R.id.img_dial).performClick()
        assertEquals(Uri.fromParts("tel", "555-0102", null), telecom.allOutgoingCalls.single().address)
        // A plain (read-only) list of numbers fills the chooser too.
        shadowOf(Looper.getMainLooper()).idle()
        // showNumberChooser also accepts a plain list of Phone values; idling first runs whatever
        // the earlier pick posted before the chooser opens again.
        activity.showNumberChooser(listOf(Phone("555-0101", null, Phone.Type.MOBILE, false), Phone("555-0102", null, Phone.Type.HOME, false)))
        waitFor { activity.supportFragmentManager.fragments.any { it is ContactPickDialog } }
        val again = activity.supportFragmentManager.fragments.filterIsInstance<ContactPickDialog>().single()
        assertEquals(2, again.requireView().findViewById<RecyclerView>(R.id.rv_contacts)
            .apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.childCount)
    }

    /**
     * Polls for up to five seconds of wall time. Each round sleeps 20 ms so background threads can
     * progress, then advances the main looper by 20 ms so their posted results and any delayed
     * tasks run. On timeout it returns silently, which leaves the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    @Test
    fun searchModeSearchesTheTypedText() {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf("vnd.android.cursor.item/name" to "Anna", "vnd.android.cursor.item/phone_v2" to "555-0101"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        val activity = launch(Intent(app, DialActivity::class.java).putExtra("is_for_search_operation", true))
        // The surrounding spaces and lower case must not stop ' ann ' from finding Anna.
        activity.binding.etSearch.setText(" ann ")
        val rows = activity.searchResultAdapter.differ
        waitFor { rows.currentList.isNotEmpty() }
        // The cast asserts that every row is a contact; a call-log row would throw
        // ClassCastException.
        assertEquals(listOf("Anna"), rows.currentList.map { (it as SearchResultContact).title })
    }

    @Test
    fun emptyPadCallsNothingAndTakesTheLatestCallsNumber() {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            // type 2 is OUTGOING_TYPE; since it is the only call, it is also the latest.
            put("number", "5550123"); put("date", 1_700_000_000_000L); put("duration", 1); put("type", 2) })
        val pad = launch().binding.dialPad
        // With an empty pad, the call button places no call and fills the pad with the latest
        // call's number, which arrives asynchronously.
        pad.callButton.performClick()
        waitFor { pad.etDial.text!!.isNotEmpty() }
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        assertEquals("5550123", pad.etDial.text.toString())
    }

    @Test
    fun addContactTakesTheTypedNumber() {
        val activity = launch()
        // Typing 4 and then 2 gives "42", which add-contact passes on as the number extra.
        activity.binding.dialPad.run { key4.performClick(); key2.performClick(); addButton.performClick() }
        val add = shadowOf(activity).nextStartedActivity
        assertEquals("com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity", add.component!!.className)
        assertEquals("42", add.getStringExtra("number"))
        // The pad is cleared once the add screen has been started.
        assertEquals("", activity.binding.dialPad.etDial.text.toString())
    }

    /**
     * Registers an enabled call-provider account whose handle id and label are both id and whose
     * address is tel:555 followed by id. It returns the handle, so a test can compare it with the
     * account that a call carries.
     */
    private fun sim(id: String) = PhoneAccountHandle(ComponentName(app, DialActivity::class.java), id).also {
        app.getSystemService(TelecomManager::class.java).registerPhoneAccount(PhoneAccount.builder(it, id)
            .setAddress(Uri.parse("tel:555$id")).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
    }

    @Test
    fun callButtonPlacesTheTypedNumberWithTheOnlyAccount() {
        // With a single registered account, the call goes straight out through it and no SIM
        // dialog appears.
        val sim = sim("1")
        val pad = launch().binding.dialPad
        pad.key1.performClick(); pad.key2.performClick()
        pad.callButton.performClick()
        val call = telecom.allOutgoingCalls.single()
        assertEquals(Uri.fromParts("tel", "12", null), call.address)
        // The chosen account travels in the call's extras under EXTRA_PHONE_ACCOUNT_HANDLE.
        assertEquals(sim, call.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        assertEquals("", pad.etDial.text.toString())
    }

    @Test
    fun withTwoSimsAndAlwaysAskInSettingsTheSimDialogChoosesTheAccount() {
        // Writes selected_sim = always_ask to the default shared-preferences file (package name
        // plus _preferences); commit writes it synchronously, before the screen reads it.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("selected_sim", "always_ask").commit()
        sim("1")
        val second = sim("2")
        val activity = launch()
        activity.binding.dialPad.run { key7.performClick(); callButton.performClick() }
        // Idling commits the dialog's fragment transaction; no call may exist before a SIM is
        // picked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        val dialog = activity.supportFragmentManager.findFragmentByTag("SimCardDialog") as SimCardDialog
        val rows = dialog.binding.value.linearContainer
        // There is one row per registered account, and child 1 is expected to be the second one.
        assertEquals(2, rows.childCount)
        (rows.getChildAt(1) as LinearLayoutCompat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(second, telecom.allOutgoingCalls.single().extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        // Picking a row both places the call and dismisses the dialog.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SimCardDialog") == null)
    }

    @Test
    fun telLinkPrefillsThePad() {
        // %2B is the percent-encoded '+', so the pad shows the decoded +15551234.
        val activity = launch(Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B15551234")))
        assertEquals("+15551234", activity.binding.dialPad.etDial.text.toString())
    }
}
