package app.binding

import app.calllog.CallLogFilterType

/**
 * Setting a StateFlow never suspends, and a value equal to the current one is not re-delivered.
 */
internal class FilterEmitJob(private val viewModel: CallLogViewModel, private val filterType: CallLogFilterType) {
    suspend fun emit() {
        viewModel.selectedFilterType.emit(filterType)
    }
}
