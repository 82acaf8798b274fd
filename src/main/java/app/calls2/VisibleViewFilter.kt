/*
 * Returns true only for VISIBLE views; INVISIBLE and GONE views return false.
 */
package app.calls2

import android.view.View

object VisibleViewFilter :
    (Any?) -> Boolean {
    override fun invoke(p1: Any?) =
        (p1 as View).visibility == View.VISIBLE

}
