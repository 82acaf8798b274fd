package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout list_item_caller (kind 2), one caller row of the call screen. */
class CallHistoryDetailBinding(
    val root: ConstraintLayout,
    val callerName: TextView,
    val callerStatus: TextView,
    val imgSwap: AppCompatImageView,
    val llMerge: LinearLayout,
    val llSwap: LinearLayout,
    val kind: Int
)
