/*
 * Receives any broadcast it is declared for and, on the first one that carries an action,
 * registers a PhoneStateReceiver for call-related actions on the application context. The
 * companion field keeps that registration for the life of the process, so later broadcasts skip
 * it.
 */
package com.demo.aftercall.receiver

import androidx.core.content.ContextCompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

class ActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Shared by all ActionReceiver instances in the process, and null until a registration
         * succeeds.
         */
        private var phoneStateReceiver: PhoneStateReceiver? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("ActionReceiver----------->", "ActionReceiver")
        try {
            // A null intent makes this line throw, and the catch below turns that into a logged
            // stack trace.
            if (intent!!.action != null) {
                Log.e("ActionReceiver----------->", intent.action.toString())

                // The first broadcast with a non-null action registers a PhoneStateReceiver
                // on the application context; later broadcasts reuse that registration.
                if (phoneStateReceiver != null) return
                val filter = IntentFilter()
                filter.addAction("android.intent.action.PHONE_STATE")
                filter.addAction("android.permission.ANSWER_PHONE_CALLS")
                filter.addAction("android.permission.READ_PHONE_STATE")
                filter.addAction("android.intent.action.NEW_OUTGOING_CALL")
                val receiver = PhoneStateReceiver()

                // Below TIRAMISU the plain overload is used. Newer versions go through
                // ContextCompat with the exported flag.
                if (Build.VERSION.SDK_INT <Build.VERSION_CODES.TIRAMISU) {
                    // With a null context nothing is registered and the field stays null, so the
                    // next broadcast tries again.
                    if (context != null) {
                        context.applicationContext.registerReceiver(receiver, filter)
                        phoneStateReceiver = receiver
                    }
                } else {
                    if (context != null) {
                        // RECEIVER_EXPORTED lets broadcasts sent by the system and by other apps
                        // reach the registered receiver.
                        ContextCompat.registerReceiver(
                            context.applicationContext,
                            receiver,
                            filter,
                            ContextCompat.RECEIVER_EXPORTED
                        )
                        phoneStateReceiver = receiver
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
