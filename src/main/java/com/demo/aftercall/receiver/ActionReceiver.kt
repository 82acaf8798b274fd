package com.demo.aftercall.receiver

import androidx.core.content.ContextCompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("ActionReceiver----------->", "ActionReceiver")
        try {
            // A null intent throws here, and the catch below swallows it.
            if (intent!!.action != null) {
                Log.e("ActionReceiver----------->", intent.action.toString())

                // Each broadcast with a non-null action registers a new PhoneStateReceiver.
                // Repeated broadcasts therefore stack registrations on the given context.
                val filter = IntentFilter()
                filter.addAction("android.intent.action.PHONE_STATE")
                filter.addAction("android.permission.ANSWER_PHONE_CALLS")
                filter.addAction("android.permission.READ_PHONE_STATE")
                filter.addAction("android.permission.NEW_OUTGOING_CALL")
                val receiver = PhoneStateReceiver()

                // Below TIRAMISU the plain overload is used. Newer versions go through
                // ContextCompat with the exported flag.
                if (Build.VERSION.SDK_INT <Build.VERSION_CODES.TIRAMISU) {
                    if (context != null) {
                        context.registerReceiver(receiver, filter)
                    }
                } else {
                    if (context != null) {
                        ContextCompat.registerReceiver(
                            context,
                            receiver,
                            filter,
                            ContextCompat.RECEIVER_EXPORTED
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
