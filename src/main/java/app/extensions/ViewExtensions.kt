package app.extensions

import android.view.View
import app.ui.clicks.ThrottledClickListener

/** Clicks within a second of the last accepted one are ignored. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(onSafeClick))
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
