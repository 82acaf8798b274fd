/*
 * Looks up the tapped blocked row's entry and hands it to onItemClick.
 */
package app.ui.listeners2

import android.view.View
import app.block.ui.BlockedContactViewHolder
import app.block.ui.BlockedContactsAdapter

/** A blocked row's tap (ActionClickListener's kind 7, moved out). */
class BlockedRowClickListener(private val primary: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val adapter = primary as BlockedContactsAdapter
                val holder = extra as BlockedContactViewHolder
                // getOrNull yields null for -1 or a stale index, so such taps are ignored.
                val number = adapter.differ.currentList.getOrNull(holder.bindingAdapterPosition)
                number?.let {
                    adapter.onItemClick?.invoke(it)
                }
    }
}
