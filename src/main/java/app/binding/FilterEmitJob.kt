/*
 * Sets the view model's filter and then reloads the call logs; the order matters because
 * loadCallLogs reads the filter when it is called.
 */
package app.binding

import app.calllog.CallLogFilterType
import kotlinx.coroutines.CoroutineScope

internal class FilterEmitJob(private val viewModel: CallLogViewModel, private val filterType: CallLogFilterType) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedFilterType.emit(filterType)
        // The Recents list reloads under the chosen filter.
        viewModel.loadCallLogs()
    }
}
