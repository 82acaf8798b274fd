/*
 * On run, fills the fragment's call-info views from one TodayCallData. Name, number and total
 * count are always set; the missed indicator shows only when missedCount is above zero, and the
 * last-call block only when a last call exists. kind is never read, and a and b must be those two
 * types or the casts throw.
 */
package io.appmetrica.analytics.impl

import android.provider.CallLog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.calls.ui.CustomCallFragment
import calllog.TodayCallData
import com.priroro.contact.phonedialer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App runnable that the shrinker merged under this name. Kind 14: the after-call call-info page
 * shows today's calls with the caller (a = TodayCallData, b = the CustomCallFragment).
 */
class Rn(val a: Any, val kind: Int, val b: Any) : Runnable {
    override fun run() {
        val data = a as TodayCallData
        val fragment = b as CustomCallFragment
        val binding = fragment.binding
        // Stored even when null, so a last call left from an earlier run is cleared.
        fragment.lastCallLog = data.lastCall
        (binding.f as TextView).text = fragment.contactName
        (binding.g as TextView).text = fragment.contactNumber
        (binding.j as TextView).text = data.totalCount.toString()
        (binding.i as View).visibility = if (data.missedCount > 0) View.VISIBLE else View.GONE
        val last = data.lastCall
        (binding.h as View).visibility = if (last == null) View.GONE else View.VISIBLE
        // With no last call, the block's inner fields keep whatever they held before.
        if (last == null) return
        (binding.d as TextView).text = fragment.contactName.ifEmpty { last.number }
        (binding.b as TextView).text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(last.date))
        (binding.e as TextView).text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(last.date))
        (binding.c as ImageView).setImageResource(
            when (last.type) {
                // Only missed and outgoing get their own icons; every other CallLog type, such as
                // rejected or blocked, shows the incoming icon.
                CallLog.Calls.MISSED_TYPE -> R.drawable.ic_call_missed
                CallLog.Calls.OUTGOING_TYPE -> R.drawable.ic_call_outgoing
                else -> R.drawable.ic_call_incoming
            }
        )
    }
}
