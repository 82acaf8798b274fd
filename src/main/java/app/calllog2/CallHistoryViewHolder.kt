package app.calllog2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RawCallHistoryDetailBinding

/** A row of CallHistoryAdapter: one call. */
class CallHistoryViewHolder(val binding: RawCallHistoryDetailBinding) : RecyclerView.ViewHolder(binding.root)
