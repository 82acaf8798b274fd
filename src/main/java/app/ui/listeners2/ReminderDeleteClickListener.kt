/*
 * Deletes a reminder when its row's delete icon is tapped. It removes the entry from the adapter's
 * list and animates the row out. If a deleteListener is set, it also deletes the database row,
 * cancels the reminder's alarm and refreshes the owning fragment's create button and empty view.
 * The kind is never checked, so every kind takes this path.
 */
package app.ui.listeners2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import app.calls.ui.ReminderNewFragment
import com.demo.aftercall.receiver.ReminderReceiver
import reminder.ReminderHistoryAdapter
import reminder.ReminderHistoryViewHolder

/**
 * The reminder history's delete tap, moved out of the merged ActionClickListener (its else
 * branch); primary is the row's holder, extra the ReminderHistoryAdapter.
 */
class ReminderDeleteClickListener(val primary: Any, val kind: Int, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val holder = primary as ReminderHistoryViewHolder
                val reminderAdapter = extra as ReminderHistoryAdapter
                // -1 means the holder has no adapter position; the size check rejects indexes past
                // the list's end.
                if (holder.bindingAdapterPosition != -1 && reminderAdapter.items.size > holder.bindingAdapterPosition) {
                    // The reminder is read before removeAt so its id is still available for the
                    // database delete and the alarm cancel.
                    val reminder = reminderAdapter.items[holder.bindingAdapterPosition]
                    reminderAdapter.items.removeAt(holder.bindingAdapterPosition)
                    val removePos = holder.bindingAdapterPosition
                    // This notifies a one-row removal at the deleted index, so neighbouring rows
                    // animate rather than the whole list rebinding.
                    reminderAdapter.notifyItemRangeRemoved(removePos, 1)
                    reminderAdapter.deleteListener?.let { listener ->
                        val fragment = listener.owner as ReminderNewFragment
                        val database = fragment.databaseHelper.readableDatabase
                        // The delete matches rows by the reminder's id, passed as a bound
                        // argument.
                        database.delete("cdo_reminder", "id=?", arrayOf(reminder.id.toString()))
                        val alarmManager = fragment.context!!.getSystemService("alarm") as AlarmManager
                        val intent = Intent(fragment.context, ReminderReceiver::class.java)
                        // cancel removes any alarm whose PendingIntent matches this one, meaning
                        // the same request code (reminder.id) and an equal intent to
                        // ReminderReceiver.
                        alarmManager.cancel(PendingIntent.getBroadcast(fragment.context, reminder.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        // The create button stays visible in both branches; only the empty view
                        // depends on whether any reminders remain.
                        if (fragment.reminderAdapter.items.size > 0) {
                            (fragment.binding.createReminder as ImageView).visibility = View.VISIBLE
                            (fragment.binding.emptyView as ImageView).visibility = View.GONE
                        } else {
                            (fragment.binding.createReminder as ImageView).visibility = View.VISIBLE
                            (fragment.binding.emptyView as ImageView).visibility = View.VISIBLE
                        }
                        (fragment.binding.createReminder as ImageView).animate().translationX(0f).setInterpolator(DecelerateInterpolator(2f)).start()
                    }
                }
            }
        }
    }
}
