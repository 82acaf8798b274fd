// Stands in for com.github.florent37:singledateandtimepicker (SingleDateAndTimePicker), which no registry here
// serves: a view picking a date and a time, of which the app calls getDate and setCustomLocale. Built here from
// the framework's DatePicker and TimePicker.
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SingleDateAndTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    lateinit var datePicker: DatePicker
    lateinit var timePicker: TimePicker

    init {
        orientation = VERTICAL
        build(context, Date())
    }

    private fun build(pickerContext: Context, start: Date) {
        removeAllViews()
        val c = Calendar.getInstance().apply { time = start }
        datePicker = DatePicker(pickerContext).apply {
            calendarViewShown = false
            updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        timePicker = TimePicker(pickerContext).apply {
            hour = c.get(Calendar.HOUR_OF_DAY)
            minute = c.get(Calendar.MINUTE)
        }
        addView(datePicker)
        addView(timePicker)
    }

    /** The picked day and minute. */
    val date: Date
        get() = Calendar.getInstance().apply {
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
        }.time

    /** Shows the pickers' labels in [locale], keeping the picked date. */
    fun setCustomLocale(locale: Locale) {
        val config = Configuration(context.resources.configuration).apply { setLocale(locale) }
        build(context.createConfigurationContext(config), date)
    }
}
