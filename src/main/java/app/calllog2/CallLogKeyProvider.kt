package app.calllog2

import androidx.recyclerview.selection.ItemKeyProvider
import app.calllog.CallLogData

/**
 * The call log branch (type 1) of contacts.ContactKeyProvider, which is not built yet: a row's
 * Long key is its call id; headers have none.
 */
class CallLogKeyProvider(private val fragment: CallLogFragment) : ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {
    override fun getKey(position: Int): Long? =
        fragment.callLogAdapter.getItem(position)
            .let { it as? CallLogData }
            ?.id

    override fun getPosition(key: Long): Int =
        fragment.callLogAdapter
            .differ
            .currentList
            .indexOfFirst { it is CallLogData && it.id == key }
            .takeIf { it != -1 } ?: -1
}
