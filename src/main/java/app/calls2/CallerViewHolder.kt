package app.calls2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallHistoryDetailBinding

/** A row of CallerAdapter: one caller. */
class CallerViewHolder(val binding: CallHistoryDetailBinding) : RecyclerView.ViewHolder(binding.root)
