package model

/** One row of the cdo_reminder table; time is in milliseconds since the epoch. */
data class Reminder(val id: Int, val text: String?, val time: Long, val color: Int, val mobileNumber: String?)
