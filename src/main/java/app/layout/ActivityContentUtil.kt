/*
 * Returns the first child of the activity's android.R.id.content container, the root view that
 * both layout listeners work against.
 */
package app.layout

import android.app.Activity
import android.view.View
import android.view.ViewGroup

internal object ActivityContentUtil {
    @JvmStatic
    fun getContentRoot2(activity: Activity): View {
        val contentContainer = activity.findViewById<ViewGroup>(android.R.id.content)
        return contentContainer.getChildAt(0)
    }
}
