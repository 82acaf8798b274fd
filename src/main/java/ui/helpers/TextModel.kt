/*
 * Data class holding one string. toString prints it as Text(text=...) rather than using the class
 * name.
 */
package ui.helpers

data class TextModel(val text: String) {
	override fun toString(): String = "Text(text=" + text + ")"
}
