/*
 * Same as CollectBlockedFlagSuspend: true reloads the list, false emits a block event.
 */
package app.block.ui

class CollectBlockedFlagSuspendAlt(private val viewModel: BlockedNumberViewModel) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isBlocked: Boolean) {
        if (isBlocked) {
            viewModel.loadBlockedNumbers()
        } else {
            viewModel.blockEvents.emit(Unit)
        }
    }
}
