/*
 * Broadcast receiver for two call actions. Accept opens CallActivity and answers the current call
 * as audio only, and decline disconnects the primary call through CallManager. Any other action is
 * ignored.
 */
package com.priroro.contact.phonedialer.presentation.callingmodule.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.VideoProfile

import app.calls2.CallIntentFactory

import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

import app.telecom.CallManager
import app.telecom.CallState

open class CallActionReceiver : BroadcastReceiver() {
    /**
     * Marked final, so subclasses of this open class cannot change how the actions are handled.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            "com.priroro.contact.phonedialer.action.ACCEPT_CALL" -> {
                context.startActivity(CallIntentFactory.getStartIntent(CallActivity.Companion, context))
                // If no call is current, nothing is answered, but the activity still opens.
                CallState.currentCall?.answer(VideoProfile.STATE_AUDIO_ONLY)
            }
            "com.priroro.contact.phonedialer.action.DECLINE_CALL" -> {
                CallManager.disconnectPrimary()
            }
        }
    }
}
