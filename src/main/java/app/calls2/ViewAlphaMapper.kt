/*
 * Pairs a view with its current alpha; non-View input throws ClassCastException.
 */
package app.calls2

import android.view.View

object ViewAlphaMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = ((p1 as View) to p1.alpha)
}
