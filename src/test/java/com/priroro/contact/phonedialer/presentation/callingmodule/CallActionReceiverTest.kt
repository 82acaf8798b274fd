/*
 * Checks that CallActionReceiver's accept and decline intents and CallManager's hold toggle become
 * the expected requests on a TelecomHost call, and that a CallActivity keypad digit sends DTMF.
 * ringing() puts a ringing incoming call into the shared CallState. CallState and the recorded
 * requests live outside the test instance, so clear() empties both after each test.
 */
package com.priroro.contact.phonedialer.presentation.callingmodule

import android.content.Intent
import android.telecom.Call
import androidx.test.core.app.ApplicationProvider
import app.telecom.CallManager
import app.telecom.CallState
import com.priroro.contact.phonedialer.presentation.callingmodule.receivers.CallActionReceiver
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telecomhost.TelecomHost

@RunWith(RobolectricTestRunner::class)
class CallActionReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun ringing(): Call = TelecomHost.newCall("1", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)
        .also { CallState.currentCall = it; CallState.calls.add(it) }

    @After
    fun clear() {
        CallState.calls.clear(); CallState.currentCall = null; TelecomHost.requests.clear()
    }

    @Test
    fun acceptAnswersAndOpensTheCallScreenWithTheNumber() {
        ringing()
        CallActionReceiver().onReceive(app, Intent("com.priroro.contact.phonedialer.action.ACCEPT_CALL"))
        // The trailing 0 matches VideoProfile.STATE_AUDIO_ONLY, meaning the call is answered as
        // audio only.
        assertEquals(listOf("answerCall 0"), TelecomHost.requests)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(CallActivity::class.java, started).setup().get()
        assertEquals("5551234", activity.binding.callerNumber.text.toString())
    }

    @Test
    fun declineRejectsTheRingingCall() {
        ringing()
        CallActionReceiver().onReceive(app, Intent("com.priroro.contact.phonedialer.action.DECLINE_CALL"))
        // false null means the call is rejected with no text message attached.
        assertEquals(listOf("rejectCall false null"), TelecomHost.requests)
    }

    @Test
    fun holdTogglesTheActiveCall() {
        val call = ringing()
        // Moves the call to ACTIVE first so there is a call to hold; togglePrimaryHold must report
        // true and send holdCall.
        TelecomHost.setState(call, "1", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_INCOMING)
        assertTrue(CallManager.togglePrimaryHold())
        assertEquals(listOf("holdCall"), TelecomHost.requests)
    }

    @Test
    fun keypadDigitSendsItsDtmfTone() {
        val call = ringing()
        TelecomHost.setState(call, "1", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_INCOMING)
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // The key at index 7 is expected to send digit 7. One tap plays the tone and then stops
        // it, and the digit is echoed into searchField.
        activity.binding.dialPadBinding.keyHolders[7].performClick()
        assertEquals(listOf("playDtmfTone 7", "stopDtmfTone"), TelecomHost.requests)
        assertEquals("7", activity.binding.searchField.text.toString())
    }
}
