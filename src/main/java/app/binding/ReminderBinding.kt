package app.binding

import android.view.View

/** Views of layout fragment_reminder_new (kind 8) that ReminderNewFragment looks up. */
class ReminderBinding(
    val cancelReminder: View,
    val createReminder: View,
    val edReminderTitle: View,
    val emptyView: View,
    val reminderColorListView: View,
    val reminderDateTimePicker: View,
    val reminderListView: View,
    val saveReminder: View,
    val setReminderLayout: View,
    val kind: Int
)
