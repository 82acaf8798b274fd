/*
 * A language's native and display names, code, and mutable selection flag.
 */
package app.language

data class Language(
    val languageNativeName: String,
    val languageName: String,
    val languageCode: String,
    var isSelected: Boolean
)
