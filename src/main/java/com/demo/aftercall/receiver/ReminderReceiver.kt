package com.demo.aftercall.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.priroro.contact.phonedialer.R

/** Fired by the alarm of an after-call reminder: shows the reminder's title as a notification. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("reminder_channel", "Reminders", NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(context, "reminder_channel")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(intent.getStringExtra("extra_reminder_name"))
            .setAutoCancel(true)
            .build()
        manager.notify(intent.getIntExtra("extra_reminder_id", 0), notification)
    }
}
