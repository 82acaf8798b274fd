/*
 * InCallService that records each call the system hands it in the shared CallState, registers
 * callbacks on it and decides how the call UI appears. onCallAdded makes the call current,
 * notifies CallState.listeners, and then either opens CallActivity directly or goes through
 * showCallScreen. onCallRemoved drops the call, refreshes listeners when a non-primary call ended,
 * and stops foreground once CallManager reports no calls. The companion helper rejects or
 * disconnects a call depending on its state.
 */
package com.priroro.contact.phonedialer.presentation.callingmodule.services

import contacts.ContactsSource

import telecom.callblock.BlockedCallCoroutine

import storage.NotificationHelper

import helpers.getStateCompat

import app.calls2.CallIntentFactory

import telecom.callblock.CallStateListener

import app.telecom.CallCallbackHandler
import app.telecom.CallManager
import app.telecom.CallState

import com.bumptech.glide.c_2

import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

import com.google.i18n.phonenumbers.PhoneNumberUtil

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.os.Build
import android.os.PowerManager
import android.telecom.Call
import android.telecom.InCallService
import android.telephony.TelephonyManager
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("InlinedApi")
class CallService : InCallService() {
    val serviceHelper by lazy { NotificationHelper(applicationContext) }
    lateinit var requestManager: ContactsSource
    lateinit var telephonyManager: TelephonyManager
    lateinit var phoneNumberUtil: PhoneNumberUtil
    /**
     * IO-dispatched scope with its own Job, used for the blocked-call check started in
     * onCallAdded.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val callStateCallback = CallStateListener(this)

    /**
     * The service notification is always started first. A full-screen CallActivity is forced only
     * when the keyguard is locked or the screen is off; for example, locked=false with
     * interactive=true starts no activity. If anything throws, starting the notification is tried
     * again.
     */
    fun showCallScreen() {
        try {
            serviceHelper.startCallService(this)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager

            val isLocked = keyguardManager.isKeyguardLocked
            val isScreenOn = powerManager.isInteractive
            if (isLocked || !isScreenOn) {
                startActivity(CallIntentFactory.getStartIntent(CallActivity.Companion, this))

            }
        } catch (e: Exception) {
            serviceHelper.startCallService(this)
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        phoneNumberUtil = PhoneNumberUtil.getInstance()
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        requestManager = c_2.F(applicationContext)
        // The check runs off the main thread, so the call is recorded and its UI started below
        // before the check finishes.
        scope.launch(Dispatchers.IO) {
            // The check rejects a blocked call itself.
            call?.let { BlockedCallCoroutine(this@CallService, it) }
        }
        // The newest call becomes current even while another call is in progress, and every call
        // stays in CallState.calls.
        CallState.currentCall = call
        CallState.calls.add(call)
        val listeners = CallState.listeners
        for (l in listeners) {
            l.handleCallChanged(call)
        }
        // Two callbacks are registered here, and onCallRemoved unregisters only callStateCallback.
        call.registerCallback(CallCallbackHandler())
        CallState.inCallService = this
        call.registerCallback(callStateCallback)
        try {
            // From API 29 the call direction decides: any call that is not incoming opens
            // CallActivity at once, and an incoming call goes through showCallScreen. Older
            // versions have no direction, so the telephony call state is used instead, with
            // RINGING counting as incoming.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (call.details.callDirection != Call.Details.DIRECTION_INCOMING) {
                    startActivity(
                        CallIntentFactory.getStartIntent(CallActivity.Companion, this)
                    )
                } else {
                    showCallScreen()
                }

            } else {
                val telephonyManager =
                    getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                val callState = telephonyManager.callState
                if (callState == TelephonyManager.CALL_STATE_RINGING) {
                    showCallScreen()
                } else {
                    startActivity(
                        CallIntentFactory.getStartIntent(CallActivity.Companion, this)
                    )

                }
            }

        } catch (e: Exception) {
            // If starting the UI fails, the foreground notification is still started.
            serviceHelper.startCallService(this)

        }

    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(callStateCallback)
        // The comparison must happen before the call leaves CallState.calls; true means the
        // primary call ended.
        val isBlock = call.equals(CallState.currentCall)
        CallState.calls.remove(call)
        CallManager.updateCalls()
        // Another call than the primary ended: the primary is handed on again, so the rows show the calls left, and its timer runs on.
        if (!isBlock) CallState.currentCall?.let { c -> for (l in CallState.listeners) { l.handleCallChanged(c); l.activity.refreshCallUi() } }
        // With no calls left, the service reference is cleared and the notification removed.
        // Otherwise the notification is refreshed for the remaining calls, and if the primary call
        // ended, CallActivity is brought up again.
        if (CallManager.getCallState() == CallState.NULL) {
            CallState.inCallService = null
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            serviceHelper.startCallService(this)
            if (isBlock) {
                Log.e("isBlock----->1", isBlock.toString())
                startActivity(CallIntentFactory.getStartIntent(CallActivity.Companion, this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    companion object {
        fun rejectOrDisconnect(service: CallService, call: Call) {
            // A ringing call is rejected without a text message, an active or held call is
            // disconnected, and a call that is already disconnecting or disconnected is left
            // alone.
            val callState = call.getStateCompat()
            if (callState == Call.STATE_RINGING) {
                call.reject(false, null)
            } else if (callState != Call.STATE_DISCONNECTED
                && callState != Call.STATE_DISCONNECTING
            ) {
                call.disconnect()
            }
        }
    }
}
