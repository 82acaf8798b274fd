package contacts

import androidx.recyclerview.widget.RecyclerView
import app.binding.CallHistoryDetailBinding

/**
 * A contact row; selectionKey is the adapter the row's selection key is read from.
 */
class ContactViewHolder(val selectionKey: ContactsAdapter, val binding: CallHistoryDetailBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * A letter header row.
 */
class HeaderViewHolder(val binding: app.ui.binding.AdSlot) : RecyclerView.ViewHolder(binding.root)
