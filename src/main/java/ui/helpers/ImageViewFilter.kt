/*
 * Predicate that is true only for an ImageView or one of its subclasses, and false for null.
 */
package ui.helpers

import android.widget.ImageView
import kotlin.jvm.internal.Lambda

object ImageViewFilter : Lambda<Boolean>(1), (Any?) -> Boolean {
	override fun invoke(p1: Any?): Boolean = p1 is ImageView
}
