/*
 * Function object that maps a TextModel to its text, unchanged.
 */
package ui.helpers

import kotlin.jvm.internal.Lambda

object TextExtractor : Lambda<String>(1),
	(TextModel) -> String {
	override fun invoke(it: TextModel): String = it.text
}
