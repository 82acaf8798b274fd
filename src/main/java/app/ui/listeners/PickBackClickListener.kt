package app.ui.listeners

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity

/**
 * The pick-contact screen's back click, moved out of the merged OnClickDispatcher (its kind 5);
 * target is the PickContactActivity.
 */
class PickBackClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> {
                val activity = target as PickContactActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
