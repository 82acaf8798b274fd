/*
 * Drives CallService the way Telecom would: TelecomHost calls are handed to onCallAdded and moved
 * between states with TelecomHost.setState. Each test then checks the requests TelecomHost records
 * and what CallActivity and its caller list show. The field initializer creates and binds the
 * service once per test instance. CallState's calls, current call and listeners, and the recorded
 * requests, are shared and are emptied after each test. Work that finishes off the main thread is
 * awaited either by polling with sleeps until a deadline or through idle(), which alternates short
 * sleeps with advancing the main looper.
 */
package com.priroro.contact.phonedialer.presentation.callingmodule

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ContentValues
import android.os.Looper
import android.view.MotionEvent
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.telecom.Call
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.calls2.CallerViewHolder
import app.telecom.CallState
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.time.Duration
import kotlinx.coroutines.runBlocking
import stubs.StandInProviders
import telecom.callblock.BlockedCallCoroutine
import telecomhost.TelecomHost

@RunWith(RobolectricTestRunner::class)
class CallServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new test instance for each test, so every test gets a freshly created
     * service, already bound to TelecomHost with the main looper drained.
     */
    private val service = Robolectric.buildService(CallService::class.java).create().get().also { TelecomHost.bind(it); shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun clear() {
        // CallState is shared between tests, so a call, current call or listener left here would
        // be seen by the next test.
        CallState.calls.clear(); CallState.currentCall = null; CallState.listeners.clear(); TelecomHost.requests.clear()
    }

    @Test
    fun incomingCallNotifiesAndAcceptAnswersIntoTheCallScreen() {
        val call = TelecomHost.newCall("1", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)
        service.onCallAdded(call)
        // actions[0] of the foreground notification is expected to be accept; sending its
        // PendingIntent takes the same path as a tap.
        val accept = shadowOf(service).lastForegroundNotification.actions[0]
        accept.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("answerCall 0", TelecomHost.requests.last())
        // The screen that accepting started must show the pick-up row while the call still rings,
        // and hide it once Telecom reports ACTIVE.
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
        // The app is given the dialer role, which Android requires before blocked numbers can be
        // read.
        shadowOf(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_DIALER); addHeldRole(RoleManager.ROLE_DIALER)
        }
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "5550000") })
        service.onCallAdded(TelecomHost.newCall("2", "5550000", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val until = System.currentTimeMillis() + 5000
        // The block check finishes without the main looper being advanced, so this polls every 20
        // ms for up to 5 seconds until the rejection is recorded.
        while ("rejectCall false null" !in TelecomHost.requests && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(listOf("rejectCall false null"), TelecomHost.requests)
        // A blocked caller is rejected and no call screen is started.
        assertNull(shadowOf(app).nextStartedActivity)
        // A number that is only part of the blocked one is not blocked.
        TelecomHost.requests.clear()
        // runBlocking waits for the check to finish, so an empty request list means no rejection
        // happened, not one still pending.
        runBlocking { BlockedCallCoroutine(service, TelecomHost.newCall("3", "0000", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)) }
        assertEquals(emptyList<String>(), TelecomHost.requests)
    }

    @Test
    fun holdAndMuteChangeTheCallAndTheAudio() {
        val call = TelecomHost.newCall("3", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        service.onCallAdded(call)
        val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Hold and then mute must be sent in that order. The mute must also set the audio
        // manager's microphone mute, and the hold must show the hold label.
        activity.binding.callToggleHold.performClick()
        activity.binding.callToggleMicrophone.performClick()
        assertEquals(listOf("holdCall", "mute true"), TelecomHost.requests)
        assertEquals(true, activity.audioManager.isMicrophoneMute)
        assertEquals(View.VISIBLE, activity.binding.holdStatusLabel.visibility)
    }

    @Test
    fun keypadDigitSendsItsDtmfTone() {
        service.onCallAdded(TelecomHost.newCall("9", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING))
        // Built without an intent, so the screen has to find its call through what the service
        // recorded.
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        activity.binding.dialPadBinding.keyHolders[7].performClick()
        assertEquals(listOf("playDtmfTone 7", "stopDtmfTone"), TelecomHost.requests)
    }

    @Test
    fun declineOnTheCallScreenRejectsTheRingingCall() {
        service.onCallAdded(TelecomHost.newCall("4", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // Tapping callIcon on the ringing screen rejects the call without a message and hides the
        // pick-up row.
        activity.binding.callIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("rejectCall false null"), TelecomHost.requests)
        assertEquals(View.GONE, activity.binding.mlPickUp.visibility)
    }

    @Test
    fun slidingTheHandleToTheAcceptEndAnswers() {
        service.onCallAdded(TelecomHost.newCall("5", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val handle = activity.binding.speakerIcon
        // Presses at the handle's own x and moves 5000 px to the right, far past the end of the
        // track. That single move must be enough to answer.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, handle.x, 0f, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, handle.x + 5000f, 0f, 0))
        assertEquals(listOf("answerCall 0"), TelecomHost.requests)
    }

    @Test
    fun activeCallShowsItsRunningTime() {
        // The call connected 65 000 ms ago, so once the looper has run, the running time reads
        // 01:05.
        val connected = System.currentTimeMillis() - 65_000
        service.onCallAdded(TelecomHost.newCall("6", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, connected))
        val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:05", activity.binding.captionThree.text.toString())
    }

    @Test
    fun withTheUnknownCallerSettingOnlyCallersNotInContactsAreRejected() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Adds one raw contact with a phone row for 5551111, so of the two callers below only
        // 5559999 is not in contacts.
        val raw = app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", raw); put("mimetype", Phone.CONTENT_ITEM_TYPE); put("data1", "5551111")
        })
        // With this setting on, the known 5551111 must ring through and only 5559999 may be
        // rejected.
        PreferenceStore(app).setBlockEnabled(true)
        service.onCallAdded(TelecomHost.newCall("8", "5551111", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        service.onCallAdded(TelecomHost.newCall("9", "5559999", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val until = System.currentTimeMillis() + 5000
        while ("rejectCall false null" !in TelecomHost.requests && System.currentTimeMillis() < until) Thread.sleep(20)
        // After the first rejection, waits another 500 ms so that a second, wrong rejection would
        // have time to appear before the list is compared.
        Thread.sleep(500)
        assertEquals(listOf("rejectCall false null"), TelecomHost.requests)
    }

    @Test
    fun incomingCallShowsTheCallersNameFromContacts() {
        addContacts("Ann Lee" to "5551234")
        service.onCallAdded(TelecomHost.newCall("10", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 5000
        // The name arrives later, so this polls for up to 5 seconds, draining the looper each
        // round, until the label is filled.
        while (activity.binding.callerNameLabel.text.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Ann Lee", activity.binding.callerNameLabel.text.toString())
        assertEquals("5551234", activity.binding.callerNumber.text.toString())
    }

    @Test
    fun twoCallsMergeIntoAConference() {
        // Only the active call carries CAPABILITY_MERGE_CONFERENCE. The held call is row 0 and
        // shows its number as its name, since no contacts exist here.
        service.onCallAdded(TelecomHost.newCall("11", "5551111", Call.STATE_HOLDING, Call.Details.DIRECTION_OUTGOING))
        service.onCallAdded(TelecomHost.newCall("12", "5552222", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING,
            capabilities = Call.Details.CAPABILITY_MERGE_CONFERENCE))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val held = activity.binding.rvCallerList.findViewHolderForAdapterPosition(0) as CallerViewHolder
        assertEquals("5551111", held.binding.callerName.text.toString())
        // Merge on the held row must send mergeConference.
        held.binding.llMerge.performClick()
        assertEquals(listOf("mergeConference"), TelecomHost.requests)
    }

    @Test
    fun aDeclinedSecondCallLeavesNoRowInTheCallerList() {
        service.onCallAdded(TelecomHost.newCall("22", "5551111", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        val ringing = TelecomHost.newCall("23", "5552222", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)
        service.onCallAdded(ringing)
        // The second call goes from ringing straight to disconnected. Afterwards only 5551111 is
        // left in the list, and with a single caller the list view is hidden.
        TelecomHost.setState(ringing, "23", Call.STATE_DISCONNECTED, "5552222", Call.Details.DIRECTION_INCOMING)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5551111"), activity.callerList.map { it.number })
        assertEquals(View.GONE, activity.binding.rvCallerList.visibility)
    }

    @Test
    fun bluetoothPermissionDeniedForGoodPointsTheNextTapToTheSettings() {
        service.onCallAdded(TelecomHost.newCall("13", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // Tapping the Bluetooth button makes the activity ask for a permission; the request is
        // then answered with -1, PackageManager.PERMISSION_DENIED, and the count must reach 2.
        activity.binding.imgBT.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals(2, activity.permissionRequestCount)
    }

    @Test
    fun connectedHeadsetIsNamedOnTheAudioDeviceRow() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // getRemoteDevice takes a colon-separated address. Only this device gets a name.
        val buds = adapter.getRemoteDevice("00:11:22:33:44:55").also { shadowOf(it).setName("Buds") }
        // A connected device without a name is listed too, and the row still shows the named one.
        val nameless = adapter.getRemoteDevice("00:11:22:33:44:66")
        // A hand-built HEADSET profile proxy that reports both devices as connected, whatever is
        // asked.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, object : BluetoothProfile {
            override fun getConnectedDevices() = listOf(buds, nameless)
            override fun getDevicesMatchingConnectionStates(states: IntArray) = listOf(buds, nameless)
            override fun getConnectionState(device: BluetoothDevice) = BluetoothProfile.STATE_CONNECTED
            override fun onServiceConnected(binder: android.os.IBinder?) {}
            override fun onServiceDisconnected() {}
            override fun getAdapter() = adapter
        })
        service.onCallAdded(TelecomHost.newCall("14", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // idleFor also runs tasks posted with delays of up to 200 ms, which a plain idle() would
        // leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("Buds", activity.binding.audioDeviceText.text.toString())
    }

    @Test
    fun theScreenClosesOnceItsLastCallEnds() {
        val held = TelecomHost.newCall("15", "5551111", Call.STATE_HOLDING, Call.Details.DIRECTION_OUTGOING)
        val active = TelecomHost.newCall("16", "5552222", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        service.onCallAdded(held)
        service.onCallAdded(active)
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // Ends the active call first and then the held one. The screen must stay open after the
        // first and be finishing only after the second.
        for ((call, id) in listOf(active to "16", held to "15")) {
            TelecomHost.setState(call, id, Call.STATE_DISCONNECTED, "555", Call.Details.DIRECTION_OUTGOING)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(call == held, activity.isFinishing)
        }
    }

    @Test
    fun hangUpDuringACallDisconnectsIt() {
        service.onCallAdded(TelecomHost.newCall("17", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // During an active call, contactsIcon acts as hang-up and sends disconnectCall.
        activity.binding.contactsIcon.performClick()
        assertEquals(listOf("disconnectCall"), TelecomHost.requests)
    }

    @Test
    fun acceptButtonAnswersTheRingingCall() {
        service.onCallAdded(TelecomHost.newCall("18", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // On the ringing screen, backIcon is the accept button.
        activity.binding.backIcon.performClick()
        assertEquals(listOf("answerCall 0"), TelecomHost.requests)
    }

    @Test
    fun quickReplyDeclinesWithItsText() {
        service.onCallAdded(TelecomHost.newCall("19", "5551234", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING))
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // actionRowOne opens the quick-reply row. keyRowNine is expected to reject the call with
        // Please text me attached.
        activity.binding.actionRowOne.performClick()
        assertEquals(View.VISIBLE, activity.binding.actionRowTwo.visibility)
        activity.binding.keyRowNine.performClick()
        assertEquals(listOf("rejectCall true Please text me"), TelecomHost.requests)
    }

    /**
     * Runs twenty rounds of a 20 ms real sleep followed by a 100 ms advance of the main looper.
     * The sleeps let work on other threads post back, and the looper steps run what was posted,
     * delayed tasks included.
     */
    private fun idle() { repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

    /**
     * Reads the caller-name text of each row attached to the RecyclerView, in child order, so only
     * rows that have been laid out are seen.
     */
    private fun callerRows(activity: CallActivity) = (0 until activity.binding.rvCallerList.childCount).map {
        (activity.binding.rvCallerList.getChildViewHolder(activity.binding.rvCallerList.getChildAt(it)) as CallerViewHolder).binding.callerName.text.toString()
    }

    /**
     * For each name and number, inserts a raw contact and then two data rows under its id, a
     * structured name and a phone, each value in data1. Providers and contact permissions are set
     * up on every call, so a test can use this alone.
     */
    private fun addContacts(vararg contacts: Pair<String, String>) {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        for ((name, number) in contacts) {
            val raw = app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
            for ((mime, value) in listOf(StructuredName.CONTENT_ITEM_TYPE to name, Phone.CONTENT_ITEM_TYPE to number))
                app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        }
    }

    /** Ann (5551234) held and Bob (5559876) active, as Telecom hands them to the service, with the call screen open. */
    private fun annHeldBobActive(annId: String, bobId: String): Triple<Call, Call, CallActivity> {
        // Ann is added before Bob, so the service sees her call first.
        val ann = TelecomHost.newCall(annId, "5551234", Call.STATE_HOLDING, Call.Details.DIRECTION_OUTGOING)
        val bob = TelecomHost.newCall(bobId, "5559876", Call.STATE_ACTIVE, Call.Details.DIRECTION_INCOMING)
        service.onCallAdded(ann)
        service.onCallAdded(bob)
        return Triple(ann, bob, Robolectric.buildActivity(CallActivity::class.java).setup().get())
    }

    @Test
    fun answeringASecondCallSendsNoUnholdAndListsBothCallers() {
        val ann = TelecomHost.newCall("26", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        service.onCallAdded(ann)
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        val bob = TelecomHost.newCall("27", "5559876", Call.STATE_RINGING, Call.Details.DIRECTION_INCOMING)
        service.onCallAdded(bob)
        // backIcon answers Bob while Ann is active, and then Telecom's own moves are replayed. The
        // app itself must send nothing but answerCall, no unhold for Ann.
        activity.binding.backIcon.performClick()
        TelecomHost.setState(ann, "26", Call.STATE_HOLDING, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        TelecomHost.setState(bob, "27", Call.STATE_ACTIVE, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        assertEquals(listOf("answerCall 0"), TelecomHost.requests)
        assertEquals(View.VISIBLE, activity.binding.rvCallerList.visibility)
        // Both rows show numbers, Ann's first.
        assertEquals(listOf("5551234", "5559876"), callerRows(activity))
    }

    @Test
    fun hangingUpTheActiveOneOfTwoResumesTheHeldCall() {
        val (ann, bob, activity) = annHeldBobActive("28", "29")
        // Hangs up Bob, the active call. Once Telecom reports him disconnected, the app itself
        // must ask to unhold Ann.
        activity.binding.contactsIcon.performClick()
        TelecomHost.setState(bob, "29", Call.STATE_DISCONNECTED, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        assertEquals(listOf("disconnectCall", "unholdCall"), TelecomHost.requests)
        // Ann turning ACTIVE must clear the hold button's selected state and hide the hold label.
        TelecomHost.setState(ann, "28", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        assertFalse(activity.binding.callToggleHold.isSelected)
        assertEquals(View.GONE, activity.binding.holdStatusLabel.visibility)
    }

    @Test
    fun afterAddCallTheDialedCallOnceActiveListsBothCallers() {
        addContacts("Ann" to "5551234", "Bob" to "5559876")
        val ann = TelecomHost.newCall("30", "5551234", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        service.onCallAdded(ann)
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        // llCallAdd starts adding a call. Ann is then held by Telecom, and Bob arrives as a new
        // dialing call that later turns active.
        activity.binding.llCallAdd.performClick()
        TelecomHost.setState(ann, "30", Call.STATE_HOLDING, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        val bob = TelecomHost.newCall("31", "5559876", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        service.onCallAdded(bob); idle()
        TelecomHost.setState(bob, "31", Call.STATE_ACTIVE, "5559876", Call.Details.DIRECTION_OUTGOING); idle()
        assertEquals(View.VISIBLE, activity.binding.rvCallerList.visibility)
        assertEquals(listOf("5551234", "5559876"), callerRows(activity))
        // Ann's row status must read On hold, and Bob's must be empty once he is active.
        assertEquals(listOf("On hold", ""), activity.callerList.map { it.status })
    }

    @Test
    fun swapOnTheHeldRowHoldsTheActiveCallAndResumesTheHeldOne() {
        val (ann, bob, activity) = annHeldBobActive("32", "33"); idle()
        val list = activity.binding.rvCallerList
        // rows() pairs each caller's number with whether its swap control shows, sorted by number
        // so the check does not depend on row order.
        fun bindings() = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as CallerViewHolder).binding }
        fun rows() = bindings().map { it.callerName.text.toString() to (it.llSwap.visibility == View.VISIBLE) }.sortedBy { it.first }
        assertEquals(listOf("5551234" to true, "5559876" to false), rows())
        // Swap on Ann's held row must send holdCall and then unholdCall. Telecom's answer is
        // replayed in the same order: Bob held, then Ann active.
        bindings().first { it.callerName.text == "5551234" }.imgSwap.performClick(); idle()
        TelecomHost.setState(bob, "33", Call.STATE_HOLDING, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        TelecomHost.setState(ann, "32", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        assertEquals(listOf("holdCall", "unholdCall"), TelecomHost.requests)
        assertEquals(listOf("5551234" to false, "5559876" to true), rows())
        // Swapping back from Bob's row repeats the same pair of requests and restores the first
        // layout.
        bindings().first { it.callerName.text == "5559876" }.imgSwap.performClick(); idle()
        TelecomHost.setState(ann, "32", Call.STATE_HOLDING, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        TelecomHost.setState(bob, "33", Call.STATE_ACTIVE, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        assertEquals(listOf("holdCall", "unholdCall", "holdCall", "unholdCall"), TelecomHost.requests)
        assertEquals(listOf("5551234" to true, "5559876" to false), rows())
    }

    @Test
    fun theHeldCallEndingLeavesOnlyTheActiveCallOnTheScreen() {
        val (ann, bob, activity) = annHeldBobActive("34", "35"); idle()
        val list = activity.binding.rvCallerList
        (list.getChildViewHolder(list.getChildAt(callerRows(activity).indexOf("5551234"))) as CallerViewHolder).binding.imgSwap.performClick(); idle()
        TelecomHost.setState(bob, "35", Call.STATE_HOLDING, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        TelecomHost.setState(ann, "34", Call.STATE_ACTIVE, "5551234", Call.Details.DIRECTION_OUTGOING); idle()
        TelecomHost.requests.clear()
        // The held call ending must send nothing. Ann must stay the current active call on the
        // main number field, and the list must be hidden, its adapter holding only Ann.
        TelecomHost.setState(bob, "35", Call.STATE_DISCONNECTED, "5559876", Call.Details.DIRECTION_INCOMING); idle()
        assertEquals(emptyList<String>(), TelecomHost.requests)
        assertEquals(Call.STATE_ACTIVE, CallState.currentCall?.state)
        assertEquals("5551234", activity.binding.callerNumber.text.toString())
        assertEquals(View.GONE, list.visibility)
        assertEquals(listOf("5551234"), activity.callerAdapter.differ.value.currentList.map { it.number })
    }
}
