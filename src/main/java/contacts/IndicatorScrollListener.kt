/*
 * Scrolls the contacts list to the header whose title equals the tapped fast-scroll indicator's
 * text.
 */
package contacts

import app.calllog.ContactHeader
import app.ui.helpers.IndicatorListener
import ui.helpers.TextModel

class IndicatorScrollListener(
    private val fragment: ContactsFragment
) : IndicatorListener {
    override fun scrollToIndicator(
        indicator: TextModel,
        rangeStart: Int,
        rangeEnd: Int
    ) {
        val index =
            fragment.contactsAdapter
                .differ.currentList
                .indexOfFirst { it is ContactHeader && it.title == indicator.text }
                .takeIf { it != -1 }

        if (index != null) {
            fragment.layoutManager.run {
                // Offset 0 places the matching header at the top of the list; with no exact title
                // match, nothing scrolls.
                scrollToPositionWithOffset(index, 0)
            }
        }
    }
}
