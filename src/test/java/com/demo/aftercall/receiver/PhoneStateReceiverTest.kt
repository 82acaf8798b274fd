/*
 * Feeds phone-state broadcasts straight into PhoneStateReceiver.onReceive and checks what happens
 * once a call ends: which activity starts and with which extras, what AfterCallActivity shows, and
 * the notification posted when overlays are not allowed. Lookup, registered under the contacts
 * authority, knows only the number 5551234. setUp resets WorkManager, grants READ_CONTACTS and
 * allows overlays. Each test sends a RINGING or OFFHOOK state and then IDLE, and checks results
 * only after the IDLE.
 */
package com.demo.aftercall.receiver

import com.bumptech.glide.Glide
import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.PhoneLookup
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.demo.aftercall.ui.activity.AfterCallActivity
import com.demo.aftercall.utils.SharePreferenceUtils1
import com.priroro.contact.phonedialer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PhoneStateReceiverTest {

    /** Glide is a process-wide singleton: each class starts it anew on its own application. */
    @Before
    fun freshGlide() = Glide.tearDown()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Answers every query with the three PhoneLookup columns. Only a lookup whose last path
     * segment is 5551234 gets a row (Ada Lovelace, no photo, contact id 7); any other number gets
     * an empty cursor.
     */
    class Lookup : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_THUMBNAIL_URI, PhoneLookup.CONTACT_ID)).apply {
                if (uri.lastPathSegment == "5551234") addRow(arrayOf<Any?>("Ada Lovelace", null, "7"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // Drops any WorkManager left by an earlier test before initializing a default one, since
        // initialize cannot run twice on the same instance.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        // Registered under com.android.contacts, so PhoneLookup queries for the caller's number
        // reach Lookup.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", Lookup())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /**
     * Delivers one state change with the caller's number (5551234 unless another is given), then
     * drains the main looper so anything the receiver posted has run before the test checks.
     */
    private fun broadcast(state: String, number: String = "5551234") {
        PhoneStateReceiver().onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ringingThenIdleOpensAfterCallWithTheCallersName() {
        // A ring followed by idle, with no OFFHOOK between them, is expected to be reported as
        // Missed Call.
        broadcast(TelephonyManager.EXTRA_STATE_RINGING)
        broadcast(TelephonyManager.EXTRA_STATE_IDLE)
        val started = shadowOf(app).nextStartedActivity
        assertEquals("Missed Call", started.getStringExtra("phone_state"))
        // Builds AfterCallActivity from the exact intent the receiver started, so its extras alone
        // must be enough for the screen to show the looked-up name.
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, started).setup().get()
        assertEquals("Ada Lovelace", activity.findViewById<TextView>(R.id.textContactName).text.toString())
    }

    @Test
    fun afterCallSettingOffOpensNothing() {
        // With the caller-screen setting off, the same ring-then-idle sequence must start no
        // activity.
        SharePreferenceUtils1.setCallerScreen(false, app)
        broadcast(TelephonyManager.EXTRA_STATE_RINGING)
        broadcast(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(shadowOf(app).nextStartedActivity)
        // The call that ended unseen leaves nothing behind for the next one.
        SharePreferenceUtils1.setCallerScreen(true, app)
        // OFFHOOK followed straight by IDLE, with no ring before it, is expected to be reported as
        // Outgoing Call carrying the new number.
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK, "5559999")
        broadcast(TelephonyManager.EXTRA_STATE_IDLE, "5559999")
        val started = shadowOf(app).nextStartedActivity
        assertEquals("Outgoing Call" to "5559999", started.getStringExtra("phone_state") to started.getStringExtra("phone_number"))
    }

    @Test
    fun unknownCallerAfterAContactIsNotTakenForThatContact() {
        broadcast(TelephonyManager.EXTRA_STATE_RINGING)
        broadcast(TelephonyManager.EXTRA_STATE_IDLE)
        // Removes the first call's intent from the queue, so the next read gets the second call's
        // intent.
        shadowOf(app).nextStartedActivity
        broadcast(TelephonyManager.EXTRA_STATE_RINGING, "5559999")
        broadcast(TelephonyManager.EXTRA_STATE_IDLE, "5559999")
        val details = shadowOf(app).nextStartedActivity.getStringExtra("call_details")!!
        // Lookup has no row for 5559999, so the contactId in the call_details JSON must be empty
        // and not the 7 from the previous call.
        assertEquals("", com.google.gson.Gson().fromJson(details, model.CallDetails::class.java).contactId)
    }

    @Test
    fun homeKeyClosesTheScreen() {
        broadcast(TelephonyManager.EXTRA_STATE_RINGING)
        broadcast(TelephonyManager.EXTRA_STATE_IDLE)
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Sent as a real broadcast with reason homekey, so it reaches receivers registered at
        // runtime, which is the only way the open activity can hear it.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        shadowOf(Looper.getMainLooper()).idle()
        org.junit.Assert.assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutOverlayPermissionANotificationLeadsToThePermissionScreen() {
        // Without overlay permission no activity may start; instead a notification with id 8 is
        // expected whose content intent opens OverlayPermissionActivity.
        ShadowSettings.setCanDrawOverlays(false)
        broadcast(TelephonyManager.EXTRA_STATE_RINGING)
        broadcast(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(shadowOf(app).nextStartedActivity)
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        // savedIntent is the Intent that Robolectric keeps for the PendingIntent, so its component
        // shows which screen a tap would open.
        val opened = shadowOf(shadowOf(manager).getNotification(8).contentIntent).savedIntent
        assertEquals(com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity::class.java.name, opened.component!!.className)
    }
}
