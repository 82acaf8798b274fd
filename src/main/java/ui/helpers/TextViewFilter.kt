/*
 * Predicate that is true only for a TextView or one of its subclasses, and false for null.
 */
package ui.helpers

import android.widget.TextView
import kotlin.jvm.internal.Lambda

object TextViewFilter : Lambda<Boolean>(1), (Any?) -> Boolean {
	override fun invoke(p1: Any?): Boolean = p1 is TextView
}
