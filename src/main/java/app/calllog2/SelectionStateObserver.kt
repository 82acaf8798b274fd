/*
 * Emits on the view model's selection channel whether any row is currently selected.
 */
package app.calllog2

class SelectionStateObserver(
    private val fragment: CallLogFragment
) {

    suspend fun run() {
        val channel = fragment.viewModel.selectionChannel
        val selected = fragment.selectionTracker.hasSelection()
        channel.emit(selected)
    }
}
