/*
 * Shows reminders as rows in a RecyclerView. onCreateViewHolder inflates the row layout and checks
 * each required child view before wrapping them in a binding. onBindViewHolder formats the
 * reminder's time and day, tints its color marker and attaches a delete listener. The owner sets
 * items and deleteListener, and must tell the adapter about changes to items before new rows
 * appear.
 */
package reminder

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.priroro.contact.phonedialer.R
import app.ui.listeners2.ReminderDeleteClickListener
import binding.CallHistoryDetailBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import model.Reminder

/**
 * Binds each Reminder in items to a history row. A delete tap removes the row, its cdo_reminder
 * record and its alarm (ReminderDeleteClickListener); deleteListener names the fragment that owns them.
 */
class ReminderHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<ReminderHistoryViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list, so positions are valid only while it
     * is unchanged since the last notify.
     */
    var items = kotlin.collections.ArrayList<Reminder>()
    var deleteListener: ClickListener? = null

    /**
     * Only holds a reference to its owner and has no behaviour of its own.
     */
    class ClickListener(val owner: Any)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderHistoryViewHolder {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.item_reminder_history_new, parent, false)
        // Look up each child view in turn; the last ID tried is reported if one is missing
        var missingId = R.id.frame_color_item
        val frameColorItem = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (frameColorItem != null) {
            missingId = R.id.img_delete
            val imgDelete = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (imgDelete != null) {
                missingId = R.id.li_delete
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.reminderDetails
                    val reminderDetails = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (reminderDetails != null) {
                        missingId = R.id.txt_day
                        val txtDay = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (txtDay != null) {
                            missingId = R.id.txt_time
                            val txtTime = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (txtTime != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's
                                // root must be that type or a ClassCastException is thrown. The
                                // final argument is passed on unchanged.
                                val binding = CallHistoryDetailBinding(
                                    view as RelativeLayout,
                                    frameColorItem,
                                    imgDelete,
                                    reminderDetails,
                                    txtDay,
                                    txtTime,
                                    5
                                )
                                return ReminderHistoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached when any lookup returns null. missingId still holds that lookup's ID, so a
         * missing txt_day is reported by its resource name.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ReminderHistoryViewHolder, position: Int) {
        val item = items[position]
        // New formatters are built on every bind with the default locale. "hh:mm a" gives 12-hour
        // time with an AM/PM marker.
        val simpleDateFormat: DateFormat = SimpleDateFormat("hh:mm a")
        val simpleDateFormatDay: DateFormat = SimpleDateFormat("E,MMM dd")
        // The day pattern has no year, so this string matches any reminder with the same weekday,
        // month and day.
        val currentTime_day = simpleDateFormatDay.format(Calendar.getInstance().time).toString()
        // item.time is read as milliseconds since the epoch.
        val date = Date(item.time)
        val text = item.text

        // text must not be null, or the !! throws a NullPointerException. An empty string leaves
        // the details blank.
        if (text?.length!! > 0) {
            holder.binding.reminderDetails.text = text
        } else {
            holder.binding.reminderDetails.text = ""
        }
        holder.binding.txtTime.text = simpleDateFormat.format(date).toString()

        if (currentTime_day == simpleDateFormatDay.format(date).toString()) {
            holder.binding.txtDay.text = "Today"

        } else {
            holder.binding.txtDay.text = simpleDateFormatDay.format(date).toString()
        }

        // item.color is a color int, applied as a single-state tint to the marker image.
        holder.binding.frameColorItem.imageTintList = ColorStateList.valueOf(item.color)

        // Each bind attaches a new listener tied to this holder and adapter. The 16 is passed on
        // unchanged.
        holder.binding.imgDelete.setOnClickListener(ReminderDeleteClickListener(holder, 16, this))

    }
}
