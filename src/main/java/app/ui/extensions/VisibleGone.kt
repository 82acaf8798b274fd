package app.ui.extensions

import android.view.View

/** Shows the view when [visible], else hides it without keeping its space. */
fun View.setVisibleGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}
