/*
 * Shorthands that set a view's visibility; gone and hide both use GONE.
 */
package extensions

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.show() {
    visibility = View.VISIBLE
}
