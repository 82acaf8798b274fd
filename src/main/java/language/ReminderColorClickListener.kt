package language

import android.view.View
import app.calls.ui.ColorViewHolder
import app.calls.ui.ReminderColorAdapter
import app.calls.ui.ReminderNewFragment

/**
 * A reminder colour row's tap, moved out of the merged ActionClickListener (its else branch);
 * target is the row's holder, extra the ReminderNewFragment, payload the ReminderColorAdapter.
 */
class ReminderColorClickListener(
    private val target: Any,
    private val extra: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val viewHolder = target as ColorViewHolder
                val fragment = extra as ReminderNewFragment
                val adapter = payload as ReminderColorAdapter
                // Values below 0 are ignored. Otherwise the whole list is redrawn so both the old
                // and the new colour rows update.
                if (viewHolder.bindingAdapterPosition > -1) {
                    fragment.selectedIndex = viewHolder.bindingAdapterPosition
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
