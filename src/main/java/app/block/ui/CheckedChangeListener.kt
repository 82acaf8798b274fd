/*
 * Routes a compound button's checked change by kind. Kinds 0 and 1 hand the change to separate
 * listener classes built with the same target. Any other kind casts the target to a Chip and
 * forwards the change to its i property when that property is non-null.
 */
package app.block.ui

import android.view.KeyEvent
import android.widget.CompoundButton
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.demo.aftercall.utils.SharePreferenceUtils1
import com.google.android.material.chip.Chip

class CheckedChangeListener(
    private val target: KeyEvent.Callback, private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {

        // For kinds other than 0 and 1, the target must be a Chip, or the cast throws.
        when (kind) {
            // The block and after-call kinds stand in classes of their own.
            BLOCKED_NUMBERS -> BlockUnknownCheckedListener(target, kind).onCheckedChanged(button, isChecked)
            // A new delegate is built on every change, so it keeps no state from one change to the
            // next.
            OTHER_SETTINGS -> CallerScreenCheckedListener(target, kind).onCheckedChanged(button, isChecked)

            else -> {
                // Forwards the change to the chip's own listener
                (target as Chip).let { chipView ->
                    chipView.i?.onCheckedChanged(button, isChecked)
                }

            }

        }

    }


    companion object {
        const val BLOCKED_NUMBERS = 0
        const val OTHER_SETTINGS = 1
    }
}
