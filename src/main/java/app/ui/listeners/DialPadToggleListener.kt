package app.ui.listeners

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity

/** The dial screen's pad toggle, OnClickDispatcher's kind 8 in a class of its own. */
class DialPadToggleListener(val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val activity = target as DialActivity
                if (activity.bottomSheet.state == 3) {
                    if (activity.bottomSheet.state == 3) {
                        activity.bottomSheet.setState(5)
                    }
                } else {
                    activity.expandBottomSheet()
                }
    }
}
