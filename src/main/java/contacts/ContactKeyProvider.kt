/*
 * Maps list positions to Long ids and back for a RecyclerView selection tracker, reading either
 * the contacts list or the call log list depending on the type given.
 */
package contacts

import androidx.recyclerview.selection.ItemKeyProvider
import app.calllog.CallLogData
import app.calllog.ContactData
import app.calllog2.CallLogFragment
import androidx.fragment.app.Fragment

class ContactKeyProvider(
    private val type: Int,
    private val fragment: Fragment
) : ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {
    /**
     * Rows that are not ContactData or CallLogData, such as headers, get a null key, so they
     * cannot be selected.
     */
    override fun getKey(position: Int): Long? {
        return when(type){
            0 -> (fragment as ContactsFragment)
                .contactsAdapter
                .differ
                .currentList
                .getOrNull(position)
                .let { it as? ContactData }
                ?.id
            else -> (fragment as CallLogFragment).callLogAdapter.getItem(position)
                .let { it as? CallLogData }
                ?.id
        }
    }

    /**
     * Returns -1 when no data row has the key; the fragment cast throws if the type and the
     * fragment do not match.
     */
    override fun getPosition(key: Long): Int {
        return when(type){
            0 -> (fragment as ContactsFragment)
                .contactsAdapter
                .differ
                .currentList
                .indexOfFirst { it is ContactData && it.id == key }
                .takeIf { it != -1 } ?: -1
            else -> (fragment as CallLogFragment).callLogAdapter
                .differ
                .currentList
                .indexOfFirst { it is CallLogData && it.id == key }
                .takeIf { it != -1 } ?: -1
        }
    }

}
