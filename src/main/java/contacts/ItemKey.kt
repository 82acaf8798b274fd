/*
 * Supplies selection-library item details for a row: the position comes from the view holder, and
 * the key is the id of the item at that position in the adapter's differ list. kind chooses the
 * casts: 0 uses ContactViewHolder, ContactsAdapter and ContactData, and any other value uses
 * NativeAdViewHolder, CallLogAdapter and CallLogData. Two instances are equal when both key and
 * position match.
 */
package contacts

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.calllog2.CallLogAdapter
import app.calllog2.NativeAdViewHolder
import app.calllog.CallLogData
import app.calllog.ContactData

// kind 0 refers to a contact row, any other kind to a call log row
class ItemKey<T : RecyclerView.ViewHolder>(
    private val source: T,
    private val adapter: RecyclerView.Adapter<*>,
    private val kind: Int,
) : ItemDetailsLookup.ItemDetails<Long>() {
    override fun getPosition(): Int = when (kind) {
            0 -> (source as ContactViewHolder).bindingAdapterPosition
            else -> (source as NativeAdViewHolder).bindingAdapterPosition
        }

    /**
     * A holder, adapter or item of the wrong type for kind throws ClassCastException, and a
     * position outside the current list makes get throw.
     */
    override fun getSelectionKey(): Long? = when (kind) {
        0 ->
            ((adapter as ContactsAdapter).differ.currentList
                .get(
                    (source as ContactViewHolder).bindingAdapterPosition
                ) as ContactData).id
        else ->
            ((adapter as CallLogAdapter).differ.currentList
                .get(
                    (source as NativeAdViewHolder).bindingAdapterPosition
                ) as CallLogData).id
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ItemKey<*>) return false

        return getSelectionKey() == other.getSelectionKey() && getPosition() == other.getPosition()
    }

    override fun hashCode(): Int {
        // Positions 0 to 255 all hash to 0 and 256 to 511 hash to 1; this stays consistent with
        // equals, because equal instances share a position.
        return getPosition().ushr(8)
    }
}
