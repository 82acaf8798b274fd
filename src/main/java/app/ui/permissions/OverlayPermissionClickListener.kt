/*
 * Click listener that passes each click to onGrantClicked on the given OverlayPermissionActivity;
 * listenerType has no effect, since both branches make the same call.
 */
package app.ui.permissions

import android.view.View
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity

class OverlayPermissionClickListener(
    private val activity: OverlayPermissionActivity,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                activity.onGrantClicked()
            }
            else -> {
                activity.onGrantClicked()
            }
        }
    }
}
