package app.block.ui

import androidx.recyclerview.widget.AsyncListDiffer
import app.extensions.setVisible
import app.parcel.creators.BlockedNumber
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

/** ListChangeListener's BLOCKED_NUMBERS kind, moved out: the blocked list's empty state. */
class BlockedListChangeListener(private val target: Any) : AsyncListDiffer.ListListener<BlockedNumber> {
    override fun onCurrentListChanged(previousList: List<BlockedNumber>, currentList: List<BlockedNumber>) {
                val activity = target as BlockedNumberActivity
                // An empty list shows the empty layout and hides the list; the two always flip
                // together.
                currentList.isEmpty().also { empty ->
                    activity.binding.layoutEmpty.root.setVisible(empty)
                    activity.binding.rvContact.setVisible(!empty)
                }
    }
}
