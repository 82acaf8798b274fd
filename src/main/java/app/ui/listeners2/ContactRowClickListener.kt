package app.ui.listeners2

import android.view.View
import app.calllog.ContactData
import contacts.ContactViewHolder
import contacts.ContactsAdapter

// The contact-row branch (kind 8) of the shared click listener, in a class of its own.
class ContactRowClickListener(val primary: Any, val extra: Any) : View.OnClickListener {

    override fun onClick(view: View) {
                val adapter = primary as ContactsAdapter
                val holder = extra as ContactViewHolder
                val item = adapter.differ.currentList.getOrNull(holder.bindingAdapterPosition)
                (item as? ContactData)?.let {
                    adapter.onItemClick?.invoke(it)
                }
    }
}
