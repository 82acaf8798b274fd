package com.priroro.contact.phonedialer.presentation.callingmodule

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.ContentValues
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.Call
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders
import telecomhost.TelecomHost

@RunWith(RobolectricTestRunner::class)
class CallServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val service = Robolectric.buildService(CallService::class.java).create().get()

    @After
    fun clear() {
        CallState.calls.clear(); CallState.currentCall = null; CallState.listeners.clear(); TelecomHost.requests.clear()
    }

    @Test
    fun incomingCallNotifiesAndAcceptAnswersIntoTheCallScreen() {
        val call = TelecomHost.newCall("1", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)
        service.onCallAdded(call)
        val accept = shadowOf(service).lastForegroundNotification.actions[0]
        accept.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("answerCall 0", TelecomHost.requests.last())
        val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.mlPickUp.visibility)
        TelecomHost.setState(call, "1", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_INCOMING)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.mlPickUp.visibility)
    }

    @Test
    fun blockedNumberIsRejectedWithoutTheCallScreen() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        shadowOf(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER); addHeldRole(RoleManager.ROLE_DIALER)
        }
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "5550000") })
        service.onCallAdded(TelecomHost.newCall("2", "5550000", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val until = System.currentTimeMillis() + 5000
        while ("rejectCall false null" !in TelecomHost.requests && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(listOf("rejectCall false null"), TelecomHost.requests)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
