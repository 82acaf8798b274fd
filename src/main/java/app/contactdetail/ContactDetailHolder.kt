package app.contactdetail

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReminderBinding

/** A row of ContactDetailAdapter. */
class ContactDetailHolder(val binding: ReminderBinding) : RecyclerView.ViewHolder(binding.root)
