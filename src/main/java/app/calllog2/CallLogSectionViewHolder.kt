package app.calllog2

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMainCallLogBinding

/** A day section of ContactListAdapter's call-history mode: the date and that day's calls. */
class CallLogSectionViewHolder(view: RelativeLayout) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ItemMainCallLogBinding
}
