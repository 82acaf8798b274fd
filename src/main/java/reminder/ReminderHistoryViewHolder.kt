/*
 * Wraps a CallHistoryDetailBinding so a RecyclerView row keeps its views.
 */
package reminder

import androidx.recyclerview.widget.RecyclerView
import binding.CallHistoryDetailBinding

class ReminderHistoryViewHolder(val binding: CallHistoryDetailBinding) : RecyclerView.ViewHolder(binding.root)
