package dateformat

import model.EventDate

object DateFormatUtils {
    /** The event's date as the user's locale writes it; without a year, day and month only. */
    @JvmStatic
    fun formatEventDate(date: EventDate): String? {
        val calendar = java.util.Calendar.getInstance().apply { set(date.year ?: 2000, date.month - 1, date.dayOfMonth) }
        val pattern = if (date.year == null) "dd MMM" else "dd MMM yyyy"
        return java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(calendar.time)
    }
}
