package app.calls.ui

import android.view.View
import app.views.ViewHolder
import language.ActionClickListener
import recycler.ViewHolderBase

/** A reminder colour row; a tap selects its colour (ActionClickListener's reminder-colour kind). */
class ColorViewHolder(adapter: ReminderColorAdapter, val binding: ViewHolder) : ViewHolderBase(binding.first as View) {
    init {
        itemView.setOnClickListener(ActionClickListener(this, adapter.fragment, adapter, 3))
    }
}
