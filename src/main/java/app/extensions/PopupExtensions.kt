/*
 * Darkens what lies behind a showing popup by changing its window's layout parameters.
 */
package app.extensions

import android.app.Activity
import android.view.WindowManager
import android.widget.PopupWindow

/** Dims the screen behind a popup that is showing. */
fun PopupWindow.applyPopupStyle(activity: Activity) {
    val container = contentView.rootView
    // The cast holds only while the popup is showing; dimAmount runs 0 to 1, with 1 fully dark.
    val params = container.layoutParams as WindowManager.LayoutParams
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = 0.3f
    activity.windowManager.updateViewLayout(container, params)
}
