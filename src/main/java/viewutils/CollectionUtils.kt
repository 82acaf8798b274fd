/*
 * Sets a view's visibility. The hiding helpers use GONE, which gives up the view's layout space;
 * makeInvisible uses INVISIBLE, which keeps it.
 */
package viewutils

import android.view.View

/** View visibility helpers of the language screen. */
object CollectionUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This is the inverse of setVisible: passing true hides the view.
     */
    @JvmStatic
    fun hideIf(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}
