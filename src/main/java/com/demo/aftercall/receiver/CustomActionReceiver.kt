/*
 * Starts PhoneCallService for every broadcast it receives, without checking the action.
 */
package com.demo.aftercall.receiver

import androidx.core.content.ContextCompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.demo.aftercall.services.PhoneCallService

class CustomActionReceiver :BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("onReceive------->","CustomActionReceiver")
        Log.e("onReceive------->",intent.toString())
        val serviceIntent = Intent(context, PhoneCallService::class.java)
        // ContextCompat starts a foreground service on Android O and later and a plain service
        // before that; a null context throws here.
        ContextCompat.startForegroundService(context!!, serviceIntent)
    }
}
