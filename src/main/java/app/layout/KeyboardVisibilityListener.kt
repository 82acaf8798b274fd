/*
 * Hides the after-call ad container while the soft keyboard is open. Each global layout pass
 * infers the keyboard from how much root height the visible window frame leaves uncovered.
 * keyboardVisible keeps the last result, so views change only on transitions. The casts require
 * state's b to be an AfterCallActivity and its c a Lazy of PreferencesManager.
 */
package app.layout

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.call.CallUtils
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.demo.aftercall.ui.activity.AfterCallActivity
import com.google.android.gms.internal.measurement.U1_2

/**
 * OnGlobalLayoutListener that detects keyboard open/close by comparing
 * the visible display frame to the root view height.
 */
class KeyboardVisibilityListener(
    val activity: Activity,
    val state: U1_2
) : ViewTreeObserver.OnGlobalLayoutListener {
    var keyboardVisible = false

    override fun onGlobalLayout() {
        val visibleRect = Rect()
        val contentRoot = ActivityContentUtil.getContentRoot2(activity)
        contentRoot.getWindowVisibleDisplayFrame(visibleRect)

        val statusBarLocation = IntArray(2)
        val contentContainer = activity.findViewById<ViewGroup>(android.R.id.content)
        contentContainer.getLocationOnScreen(statusBarLocation)

        val rootViewHeight = contentRoot.rootView.height
        // Example: with root 2000, frame 1100 and content top 80, 900 − 80 = 820 exceeds 2000 ×
        // 0.15 = 300, so the keyboard counts as open.
        val visibleHeight = rootViewHeight - visibleRect.height()

        // Keyboard considered open if it covers more than 15% of the screen
        val isKeyboardNowVisible = visibleHeight - statusBarLocation[1] > rootViewHeight * 0.15

        if (isKeyboardNowVisible == keyboardVisible) return
        keyboardVisible = isKeyboardNowVisible
        val holder = state
        val activity = holder.b as AfterCallActivity

        if (isKeyboardNowVisible) {
            activity.binding.adContainer.setVisibility(View.GONE)
        } else {
            // When the keyboard closes, ads reappear only for allowed, non-premium sessions.
            if (CallUtils.isAfterCallAllowed(activity) &&
                !((holder.c as Lazy<*>).value as PreferencesManager).isPremium()
            ) {
                activity.binding.adContainer.setVisibility(View.VISIBLE)
            } else {
                activity.binding.adContainer.setVisibility(View.GONE)
            }
        }
    }
}
