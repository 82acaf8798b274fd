package app.binding

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdSlot
import app.ui.binding2.ShapeImageTextsBinding

/** A contact or call-log row of the search list. */
class SearchResultItemHolder(val binding: ShapeImageTextsBinding) : RecyclerView.ViewHolder(binding.rootLayout)

/** A header row of the search list. */
class SearchResultHeaderHolder(val binding: AdSlot) : RecyclerView.ViewHolder(binding.containerView)
