package app.calls.ui

import android.view.View

import language.ReminderColorClickListener
import recycler.ViewHolderBase

/** A reminder colour row; a tap selects its colour (ReminderColorClickListener). */
class ColorViewHolder(adapter: ReminderColorAdapter, val binding: ColorItemBinding) : ViewHolderBase(binding.first as View) {
    init {
        itemView.setOnClickListener(ReminderColorClickListener(this, adapter.fragment, adapter, 3))
    }
}
