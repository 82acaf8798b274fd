/*
 * Handles the three buttons of the reminder screen, chosen by action: 0 swaps the reminder list
 * for the date-time picker, 1 swaps back, reloads the reminders and hides the keyboard, and any
 * other value saves a new reminder. Saving runs in a fixed order: check the title, insert a row
 * into cdo_reminder, append the reminder to the adapter and to fragment.reminders, restore the
 * list view, then schedule an exact alarm that broadcasts to ReminderReceiver. All state is read
 * from ReminderNewFragment, its binding and AfterCallActivity.lastPhoneNumber; the listener holds
 * only the fragment and the action code.
 */
package app.calls.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.demo.aftercall.receiver.ReminderReceiver
import com.demo.aftercall.ui.activity.AfterCallActivity
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Calendar
import model.Reminder

class ReminderClickListener(
    val fragment: ReminderNewFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {

        // action is fixed at construction; every value other than 0 and 1 falls into the save
        // branch.
        when (action) {

            0 -> {

                (fragment.binding.createReminder as ImageView).visibility = View.GONE
                (fragment.binding.reminderListView as RecyclerView).visibility = View.GONE
                (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = View.VISIBLE

                (fragment.binding.emptyView as ImageView).visibility = View.GONE

            }

            1 -> {

                (fragment.binding.createReminder as ImageView).visibility = View.VISIBLE
                (fragment.binding.reminderListView as RecyclerView).visibility = View.VISIBLE
                (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = View.GONE

                // The list is reloaded through the fragment before the keyboard is hidden from the
                // title field's window.
                fragment.loadReminders()

                (fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    (fragment.binding.edReminderTitle as EditText).windowToken,
                    0
                )


            }

            else -> {

                // Logs the picked moment in epoch milliseconds, the same value stored below as
                // _time.
                Log.e(
                    "selectedDate",
                    (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).date.time.toString()
                )
                // Trimming makes a blank title count as empty: "  " becomes "", a toast is shown,
                // and nothing is stored or scheduled.
                val title = (fragment.binding.edReminderTitle as EditText).text.toString().trim()

                if (title == "") {
                    Toast.makeText(fragment.requireContext(), "Title required..", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                val databaseHelper: SQLiteOpenHelper = fragment.databaseHelper
                val time = (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).date.time
                // selectedIndex must be a valid index into reminderColors, otherwise this throws
                // IndexOutOfBoundsException.
                val color = fragment.reminderColors[fragment.selectedIndex]
                val mobile = AfterCallActivity.lastPhoneNumber
                val writableDatabase = databaseHelper.writableDatabase
                val values = ContentValues()
                // These column names must match the cdo_reminder table; the same four values are
                // copied into the Reminder built below.
                values.put("_title", title)
                values.put("_time", time)
                values.put("_color", color)
                values.put("_mobileNumber", mobile)
                // insert returns the new row id, or -1 on error; that value becomes the reminder
                // id, the PendingIntent request code and the receiver extra below.
                val insertedRow = writableDatabase.insert("cdo_reminder", null, values)
                writableDatabase.close()
                // toInt keeps the value unchanged as long as the row id fits in an Int.
                val reminderId = insertedRow.toInt()

                val reminder = Reminder(
                    reminderId,
                    title,
                    (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).date.time,
                    fragment.reminderColors[fragment.selectedIndex],
                    AfterCallActivity.lastPhoneNumber
                )

                fragment.reminderAdapter.items.add(reminder)

                // After the add, lastIndex is the new item's position: with 3 items before, it is
                // 3, and one item is announced there.
                fragment.reminderAdapter.notifyItemRangeInserted(
                    fragment.reminderAdapter.items.lastIndex,
                    1
                )


                fragment.reminders.add(reminder)


                (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).visibility = View.GONE
                (fragment.binding.createReminder as ImageView).visibility = View.VISIBLE
                (fragment.binding.reminderListView as RecyclerView).visibility = View.VISIBLE
                (fragment.binding.edReminderTitle as EditText).setText("")

                val calTime: Calendar = Calendar.getInstance()
                calTime.timeInMillis = (fragment.binding.reminderDateTimePicker as SingleDateAndTimePicker).date.time

                // Only the seconds are cleared, so a picked time of 10:15:42.500 fires at
                // 10:15:00.500; the milliseconds stay as picked.
                calTime.set(Calendar.SECOND, 0)

                val reminderReceiver =
                    Intent(fragment.context, ReminderReceiver::class.java)
                reminderReceiver.apply {
                    putExtra("extra_reminder_name", title)
                    putExtra("extra_reminder_id", reminderId)
                }
                // Using reminderId as the request code keeps each reminder's PendingIntent
                // separate; FLAG_UPDATE_CURRENT replaces the extras on a matching one, and
                // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require.
                val reminderPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    fragment.context,
                    reminderId,
                    reminderReceiver,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager =
                    fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // From Android 12 on, exact alarms need permission: without it, the app's
                // exact-alarm settings screen opens instead, and this reminder stays saved but
                // gets no alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            calTime.timeInMillis,
                            reminderPendingIntent
                        )

                    } else {

                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        intent.data =
                            Uri.parse("package:${fragment.requireContext().packageName}")
                        fragment.startActivity(intent)

                    }
                } else {
                    // Before Android 12, setExact is called without a permission check.
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calTime.timeInMillis,
                        reminderPendingIntent
                    )

                }

                (fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    (fragment.binding.edReminderTitle as EditText).windowToken,
                    0
                )

            }


        }


    }

}
