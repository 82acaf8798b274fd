/*
 * Reacts to the block-unknown switch by writing its new checked state into the
 * BlockedNumberActivity's config through setBlockEnabled.
 */
package app.block.ui

import android.view.KeyEvent
import android.widget.CompoundButton
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

/** CheckedChangeListener's BLOCKED_NUMBERS kind, moved out: the "block unknown numbers" switch. */
class BlockUnknownCheckedListener(
    private val target: KeyEvent.Callback, private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Neither kind nor button is read, and a target that is not a BlockedNumberActivity throws
     * ClassCastException.
     */
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
                (target as BlockedNumberActivity).let { activity ->
                    activity.config.setBlockEnabled(isChecked)
                }
    }
}
