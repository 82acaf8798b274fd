// Stands in for com.reddit:indicator-fast-scroll's FastScrollItemIndicator (not served here):
// the label of a section in the letter index.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
