/*
 * Click listener for a FavoriteContactAdapter row: it finds the contact at the holder's current
 * position in the adapter's differ list and passes it to onContactClick.
 */
package app.contacts.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemClickListener : View.OnClickListener {
    private val mode: Int;
    private val adapter: FavoriteContactAdapter;

    private val holder: RecyclerView.ViewHolder;

    constructor(adapter: FavoriteContactAdapter, holder: RecyclerView.ViewHolder, mode: Int): super() {
        this.mode = mode
        this.adapter = adapter
        this.holder = holder
    }

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val cAdapter =  adapter;
                // The position is read at click time; NO_POSITION (-1) makes getOrNull return
                // null, so nothing is invoked. Every mode value does the same lookup.
                val contact = cAdapter.asyncListDiffer.currentList.getOrNull(holder.bindingAdapterPosition)
                if (contact != null) cAdapter.onContactClick?.invoke(contact)
            }
            else -> {
                val cAdapter =  adapter;

                val contact = cAdapter.asyncListDiffer.currentList.getOrNull(holder.bindingAdapterPosition)
                if (contact != null) cAdapter.onContactClick?.invoke(contact)
            }
        }
    }
}
