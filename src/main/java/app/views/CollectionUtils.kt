package app.views

import android.view.View

object CollectionUtils {
    /** Hides the view when [hidden], shows it otherwise. */
    fun applyVisibility(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
