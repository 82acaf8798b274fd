/*
 * Handles the contacts screen's selection buttons: type 0 toggles the selection of every contact,
 * and any other type clears the selection.
 */
package contacts

import android.view.View
import app.calllog.ContactData

class SelectionToggleListener(
    private val fragment: ContactsFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Every contact id is selected when selectAll is not marked selected and deselected
            // when it is; headers are skipped.
            0 -> fragment.selectionTracker!!
                .setItemsSelected(
                    fragment.contactsAdapter
                        .differ.currentList
                        .mapNotNull { it as? ContactData }
                        .map { it.id },
                    !fragment.binding.selectAll.isSelected,
                )
            else -> fragment.selectionTracker!!.clearSelection()
        }
    }
}
