/*
 * Opens AfterCallActivity for one known call and checks each ViewPager2 page: call info (0),
 * preset replies (1), reminders (2) and options (3). open() builds the activity from the same
 * extras the after-call flow sends, jumps to the page and drains the main looper. Each page's
 * fragment is found by the tag f plus its position, the tag FragmentStateAdapter gives by default.
 * Results are read back from Robolectric's alarm and started-activity records and from the
 * cdo_reminder table.
 */
package com.demo.aftercall.ui

import org.junit.Before
import com.bumptech.glide.Glide
import android.app.AlarmManager
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.calls.ui.ReminderNewFragment
import com.demo.aftercall.ui.activity.AfterCallActivity
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.gson.Gson
import com.priroro.contact.phonedialer.R
import model.CallDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class AfterCallPagesTest {

    /** Glide is a process-wide singleton: each class starts it anew on its own application. */
    @Before
    fun freshGlide() = Glide.tearDown()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Every page opens for 5551234 with contact id 7; the smsto:5551234 and contacts/7 checks
     * below depend on these values.
     */
    private fun open(page: Int): AfterCallActivity {
        val details = CallDetails("Ada", "5551234", "7", "", "Incoming Call", "01:05", "10:00 AM")
        val intent = Intent(app, AfterCallActivity::class.java).putExtra("phone_number", "5551234")
            .putExtra("call_details", Gson().toJson(details))
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, intent).setup().get()
        // Switches without smooth scrolling so the page changes at once; the idle that follows
        // lets that page's fragment be created and attached.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun savedReminderIsListedWithAnAlarmAndDeletingCancelsIt() {
        // Allows exact alarms, so saving a reminder is permitted to schedule one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val fragment = open(2).supportFragmentManager.findFragmentByTag("f2") as ReminderNewFragment
        val root = fragment.requireView()
        root.findViewById<View>(R.id.createReminder).performClick()
        root.findViewById<EditText>(R.id.edReminderTitle).setText("Call Ada back")
        val picker = root.findViewById<SingleDateAndTimePicker>(R.id.reminderDateTimePicker)
        // A year far ahead keeps the reminder in the future whatever day the test runs.
        picker.datePicker.updateDate(2099, 0, 5)
        root.findViewById<View>(R.id.saveReminder).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Divides both times by 60000 ms so they are compared by minute and a difference within
        // the same minute does not fail.
        assertEquals(picker.date.time / 60000, alarms.peekNextScheduledAlarm()!!.triggerAtTime / 60000)
        val list = root.findViewById<RecyclerView>(R.id.reminderListView)
        // RecyclerView creates no view holders until it is measured and laid out, so this gives
        // row 0 a holder for the delete click below.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, fragment.reminderAdapter.itemCount)
        // The saved row must carry the caller's number, taken from the activity's extras.
        val c = fragment.databaseHelper.readableDatabase.rawQuery("SELECT _mobileNumber FROM cdo_reminder", null)
        c.moveToFirst(); assertEquals("5551234", c.getString(0)); c.close()

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_delete).performClick()
        // Deleting the row must cancel its alarm as well as remove the row from cdo_reminder.
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(0, fragment.databaseHelper.readableDatabase.rawQuery("SELECT * FROM cdo_reminder", null).count)
        // With no reminder left, cancelling a new one shows the empty state again.
        root.findViewById<View>(R.id.createReminder).performClick()
        root.findViewById<View>(R.id.cancelReminder).performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun presetReplySendsAnSmsToTheCaller() {
        val activity = open(1)
        val row = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<LinearLayout>(R.id.onWayLayout)
        row.performClick()
        // The reply goes out as an ACTION_SENDTO intent to smsto: plus the caller's number, with
        // the preset text in sms_body, and is only checked after both the row and its send icon
        // are tapped.
        row.findViewById<View>(R.id.sendIcon).performClick()
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:5551234", sms.dataString)
        assertEquals(app.getString(R.string.i_am_on_my_way), sms.getStringExtra("sms_body"))
    }

    @Test
    fun optionsPageEditsTheKnownContact() {
        val page = open(3).supportFragmentManager.findFragmentByTag("f3")!!.requireView()
        val row = page.findViewById<LinearLayout>(R.id.editContact)
        // For a caller with a contact id, the options row reads Edit contact.
        assertEquals("Edit contact", row.findViewById<android.widget.TextView>(R.id.title).text.toString())
        row.performClick()
        val edit = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, edit.action)
        // The 7 is the contact id from the call details, appended to the contacts content URI.
        assertEquals("content://com.android.contacts/contacts/7", edit.dataString)
    }

    @Test
    fun callInfoPageCountsTodaysCallsWithTheCaller() {
        // Registers content providers through Robolectric's registerProviderInternal, so the
        // call-log inserts below have a provider to reach.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Two calls with 5551234 (one missed, one incoming) and one incoming call with 5550000.
        for ((number, type) in listOf("5551234" to CallLog.Calls.MISSED_TYPE, "5551234" to CallLog.Calls.INCOMING_TYPE, "5550000" to CallLog.Calls.INCOMING_TYPE))
            app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                // Each date is a few milliseconds before now: 3 ms for a missed call and 1 ms for
                // an incoming one, the values of the type constants.
                put("number", number); put("date", System.currentTimeMillis() - type); put("duration", 5); put("type", type) })
        val page = open(0).supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        val total = page.findViewById<android.widget.TextView>(R.id.totalCallCount)
        // The count is filled in later, so this waits up to 100 rounds of 20 ms, draining the main
        // looper each round, until the text is no longer empty.
        repeat(100) { if (total.text.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // Only the two calls with 5551234 are counted; the 5550000 call is not.
        assertEquals("2", total.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.missedCallLayout).visibility)
        // The last call is with the page's own number: tapping its row keeps the page up.
        page.findViewById<View>(R.id.lastCallLayout).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
    }
}
