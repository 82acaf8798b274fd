/*
 * Long-click counterpart for a FavoriteContactAdapter row: it finds the contact at the holder's
 * current position in the differ list and passes it to onContactLongClick.
 */
package app.contacts.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemLongClickListener : View.OnLongClickListener {

    private val mode: Int;
    private val adapter: FavoriteContactAdapter;

    private val holder: RecyclerView.ViewHolder;

    constructor(adapter: FavoriteContactAdapter, holder: RecyclerView.ViewHolder, mode: Int): super() {
        this.mode = mode
        this.adapter = adapter
        this.holder = holder
    }

    override fun onLongClick(view: View): Boolean {
        when(mode) {
            0 -> {
                val cAdapter =  adapter;

                // A position of NO_POSITION (-1) or past the end yields null and skips the
                // callback.
                val contact = cAdapter.asyncListDiffer.currentList.getOrNull(holder.bindingAdapterPosition)
                if (contact != null) cAdapter.onContactLongClick?.invoke(contact)
                // Returning true consumes the long press even when no contact was found or no
                // callback is set.
                return true
            }
            else -> {
                val cAdapter =  adapter;

                val contact = cAdapter.asyncListDiffer.currentList.getOrNull(holder.bindingAdapterPosition)
                if (contact != null) cAdapter.onContactLongClick?.invoke(contact)
                return true
            }
        }
    }
}
