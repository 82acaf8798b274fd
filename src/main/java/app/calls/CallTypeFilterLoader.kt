/*
 * Emits the repository's call-log search once per collection, filtered by call type. ALL passes no
 * selection at all, and every other filter binds its numeric type code as the single argument of
 * "type = ?".
 */
package app.calls

import app.calllog.CallLogFilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.calllog.CallLogItem

class CallTypeFilterLoader(private val callLogFilterType: CallLogFilterType, private val repository: ContactRepository2) {

    /**
     * Call log entries restricted to the call type of [callLogFilterType].
     */
    val filteredCallLogs: Flow<List<CallLogItem>> = flow {
        // This when is an expression without an else, so adding a new filter value won't compile
        // until it is mapped here.
        val (selection, selectionArgs) = when (callLogFilterType) {
            CallLogFilterType.ALL -> Pair<String?, Array<String>?>(null, null)
            CallLogFilterType.MISSED -> Pair("type = ?", arrayOf("3"))
            CallLogFilterType.REJECTED -> Pair("type = ?", arrayOf("5"))
            CallLogFilterType.OUTGOING -> Pair("type = ?", arrayOf("2"))
            CallLogFilterType.INCOMING -> Pair("type = ?", arrayOf("1"))
        }
        emit(repository.searchContacts(selection, selectionArgs))
    }

}
