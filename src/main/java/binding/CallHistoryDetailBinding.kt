package binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of layout item_reminder_history_new (kind 5), one reminder history row. */
class CallHistoryDetailBinding(
    val root: RelativeLayout,
    val frameColorItem: ImageView,
    val imgDelete: ImageView,
    val reminderDetails: TextView,
    val txtDay: TextView,
    val txtTime: TextView,
    val kind: Int
)
