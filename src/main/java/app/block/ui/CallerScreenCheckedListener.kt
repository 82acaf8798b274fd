/*
 * Forwards the after-call switch's checked state to SharePreferenceUtils1.setCallerScreen, which
 * gets the OtherSettingActivity target as its context.
 */
package app.block.ui

import android.view.KeyEvent
import android.widget.CompoundButton
import com.priroro.contact.phonedialer.presentation.features.settings.OtherSettingActivity
import com.demo.aftercall.utils.SharePreferenceUtils1

/**
 * The after-call switch of OtherSettingActivity, moved out of the merged CheckedChangeListener
 * (its kind OTHER_SETTINGS).
 */
class CallerScreenCheckedListener(
    private val target: KeyEvent.Callback, private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The button is never read; only isChecked is passed on.
     */
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {

        // The when has only an else branch, so every kind takes the same path, and a target that
        // is not an OtherSettingActivity throws ClassCastException.
        when (kind) {
            else -> {
                (target as OtherSettingActivity).let { activity ->
                    SharePreferenceUtils1.setCallerScreen(isChecked, activity)
                }
            }
        }
    }
}
