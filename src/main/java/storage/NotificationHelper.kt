/*
 * Builds the in-call service's foreground notification from CallState.currentCall and promotes the
 * service with it. A ringing call gets the incoming-call title, a full-screen intent, and Answer
 * and Decline actions, each a broadcast to CallActionReceiver. Any other state, including no call
 * at all, gets only the ongoing-call title. Tapping the notification opens the call screen through
 * the intent from CallIntentFactory.
 */
package storage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.telecom.Call
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.calls2.CallIntentFactory
import app.telecom.CallState
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.callingmodule.receivers.CallActionReceiver
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import helpers.getStateCompat

/**
 * The in-call service's foreground notification for the current call: a ringing call offers
 * Accept and Decline through CallActionReceiver; the notification opens the call screen.
 */
class NotificationHelper(private val context: Context) {

    fun startCallService(service: CallService) {
        val call = CallState.currentCall
        // A null call never equals STATE_RINGING, so having no call counts as not ringing.
        val ringing = call?.getStateCompat() == Call.STATE_RINGING
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; creating one with an id that already exists does
            // not add a second channel.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.ongoing_call), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val screen = PendingIntent.getActivity(
            context, 0, CallIntentFactory.getStartIntent(CallActivity.Companion, context), PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(if (ringing) R.string.incoming_call else R.string.ongoing_call))
            .setContentText(call?.details?.handle?.schemeSpecificPart)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(screen)
        if (ringing) {
            builder.setFullScreenIntent(screen, true)
                .addAction(0, context.getString(R.string.action_answer), action("com.priroro.contact.phonedialer.action.ACCEPT_CALL"))
                .addAction(0, context.getString(R.string.action_decline), action("com.priroro.contact.phonedialer.action.DECLINE_CALL"))
        }
        // The phone-call foreground service type exists only from API 29, so older releases pass
        // 0.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL else 0
        ServiceCompat.startForeground(service, NOTIFICATION_ID, builder.build(), type)
    }

    /**
     * Both actions use request code 0, but their intents differ in action, so the system keeps two
     * distinct PendingIntents instead of merging them.
     */
    private fun action(name: String): PendingIntent = PendingIntent.getBroadcast(
        context, 0, Intent(name).setClass(context, CallActionReceiver::class.java), PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * A fixed notification id makes each startCallService call replace the earlier notification
     * rather than add a new one.
     */
    private companion object {
        const val CHANNEL_ID = "in_call"
        const val NOTIFICATION_ID = 1
    }
}
