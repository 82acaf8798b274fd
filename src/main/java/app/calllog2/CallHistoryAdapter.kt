/*
 * Binds a list of CallLog2 records into RecyclerView rows, one row per record, in list order.
 * onCreateViewHolder inflates the row binding. onBindViewHolder reads the record at the given
 * position and fills in the time, the SIM badge, the duration, the call-type icon and label, and
 * the divider line. getItemCount sets how many positions the RecyclerView asks to bind.
 */
package app.calllog2

import android.app.Activity
import android.content.res.ColorStateList
import android.provider.CallLog
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RawCallHistoryDetailBinding
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.StringIds
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The list passed in is assigned to callLogs without a copy, so later changes to it appear only
 * after the adapter is notified. activity supplies the colors and strings, and its application
 * context is used by Glide.
 */
class CallHistoryAdapter(
    val activity: Activity,
    arrCallLogList: ArrayList<CallLog2>
) : RecyclerView.Adapter<CallHistoryViewHolder>() {

    val callLogs: List<CallLog2> = arrCallLogList
    private val itemCountOverride = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        return CallHistoryViewHolder(
            RawCallHistoryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The row is read directly from callLogs at this position, so position must lie in 0 until
     * callLogs.size.
     */
    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        val arrCallLog = callLogs
        val callLog = arrCallLog[position]

        // Parse the call time
        val callTime = callLog.callLogTime!!.toLong()

        // Calendar holding the call time
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.setTimeInMillis((callTime) * 1000L)
        // The isToday checks test whether the call fell today, or yesterday by shifting it forward
        // one day. Each branch formats the same 12-hour clock text.
        holder.binding.txtCallerName.text =
            if (DateUtils.isToday((callTime) * 1000L)) {
                //Today
                "${DateFormat.format("hh:mm a", calendar).toString()}"
            } else if (DateUtils.isToday((callTime) * 1000L + DateUtils.DAY_IN_MILLIS)) {
                //"Yesterday"
                "${DateFormat.format("hh:mm a", calendar).toString()}"
            } else {
                "${DateFormat.format("hh:mm a", calendar).toString()}"
            }

        // The string form of version becomes the SIM badge text, and that same text is compared
        // with "2" below to pick the tint.
        val mSimIndex = callLog.version.toString()

        val tv_sim_index_number = holder.binding.tvSimIndexNumber
        tv_sim_index_number.text = mSimIndex
        // The badge gets theme_color when its text is exactly "2" and light_green for any other
        // text.
        if (tv_sim_index_number.text.toString() == "2") {
            tv_sim_index_number.setBackgroundTintList(
                ColorStateList.valueOf(
                    activity.getColor(
                        ColorRes.theme_color
                    )
                )
            );
        } else
            tv_sim_index_number.setBackgroundTintList(
                ColorStateList.valueOf(
                    activity.getColor(
                        ColorRes.light_green
                    )
                )
            );

        val callDuration = callLog.callDuration
        val txtCallDuration = holder.binding.txtCallDuration

        // checkValidDuration becomes 1 for any non-blank text other than "null", and the fallback
        // string otherwise. The later check for 1 is what chooses the branch.
        val checkValidDuration =
            if (callDuration == null || callDuration.trim() == "" || callDuration.trim() == "null") {
                "0 mins :00 secs"
            } else if (callDuration.trim().isNotEmpty()) {
                1
            } else {
                "0 mins :00 secs"
            }
        if (checkValidDuration == 1) {
            txtCallDuration.visibility = View.VISIBLE
            var hours: Long
            var minutes: Long
            var seconds: Long

            val callDuration = callLog.callDuration
            // callDuration is read as whole seconds and must parse as a Long here.
            val totalSeconds: Long = callDuration!!.toLong()

            // For 3725 seconds: hours is 1, minutes is (3725 % 3600) / 60 = 2 and seconds is 5,
            // shown as "01 hours 02 mins 05 secs".
            hours = totalSeconds / 3600
            minutes = (totalSeconds % 3600) / 60
            seconds = totalSeconds % 60

            val s = StringBuilder(8)
            // Hours appear only from one hour up, so 125 seconds gives "02 mins 05 secs".
            if (totalSeconds >= 3600) {
                s.append(String.format(Locale.getDefault(), "%02d", hours)).append(" hours ")
            }

            s.append(String.format(Locale.getDefault(), "%02d", minutes)).append(" mins ")
                .append(String.format(Locale.getDefault(), "%02d", seconds)).append(" secs")

            txtCallDuration.text = s.toString()
        } else {
            // A blank, null or "null" duration shows this fixed text, and the view's visibility is
            // left unchanged.
            txtCallDuration.text = "0 mins :00 secs"
        }

        val mCallType = callLog.callType

        val txtType = holder.binding.txtType
        val imgCallType = holder.binding.imgCallType
        // A callType of 0 hides the icon but keeps its space, and txtType is not written in that
        // case.
        if (mCallType != 0) {
            imgCallType.visibility = View.VISIBLE
            when (mCallType) {
                CallLog.Calls.INCOMING_TYPE -> {
                    Glide.with(activity.applicationContext)
                        .load(DrawableRes.ic_call_incoming)
                        .error(DrawableRes.ic_call_incoming)
                        .into(imgCallType)
                    txtType.text = activity.getString(StringIds.incoming_calls) + ","
                }

                CallLog.Calls.OUTGOING_TYPE -> {
                    Glide.with(activity.applicationContext)
                        .load(DrawableRes.ic_call_outgoing)
                        .error(DrawableRes.ic_call_outgoing)
                        .into(imgCallType)
                    txtType.text = activity.getString(StringIds.outgoing_calls) + ","
                }

                CallLog.Calls.MISSED_TYPE -> {
                    Glide.with(activity.applicationContext)
                        .load(DrawableRes.ic_call_missed)
                        .error(DrawableRes.ic_call_missed)
                        .into(imgCallType)
                    txtType.text = activity.getString(StringIds.missed_call) + ","
                }

                CallLog.Calls.REJECTED_TYPE -> {
                    Glide.with(activity.applicationContext)
                        .load(DrawableRes.ic_call_rejected)
                        .error(DrawableRes.ic_call_rejected)
                        .into(imgCallType)
                    txtType.text = activity.getString(StringIds.rejected_calls) + ","
                }

                else -> {
                    Glide.with(activity.applicationContext)
                        .load(DrawableRes.ic_call_rejected)
                        .error(DrawableRes.ic_call_rejected)
                        .into(imgCallType)
                    txtType.text = activity.getString(StringIds.rejected_calls) + ","
                }
            }
        } else {
            imgCallType.visibility = View.INVISIBLE
        }

        // The divider is hidden only under the last row.
        if (arrCallLog.size - 1 == position) {
            holder.binding.llLine.visibility = View.GONE
        } else {
            holder.binding.llLine.visibility = View.VISIBLE
        }
    }

    /**
     * itemCountOverride is 0, so this returns callLogs.size.
     */
    override fun getItemCount() =
        if (itemCountOverride == 0) callLogs.size else itemCountOverride

}
