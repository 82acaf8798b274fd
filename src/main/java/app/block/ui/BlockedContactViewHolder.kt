package app.block.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ShapeImageTextsBinding

/** A blocked-number row. */
class BlockedContactViewHolder(val binding: ShapeImageTextsBinding) : RecyclerView.ViewHolder(binding.rootLayout)
