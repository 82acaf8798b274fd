/*
 * Reacts to a blocked flag: true reloads the list, false emits a block event.
 */
package app.block.ui

class CollectBlockedFlagSuspend(private val viewModel: BlockedNumberViewModel) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isBlocked: Boolean) {
        if (isBlocked) {
            viewModel.loadBlockedNumbers()
        }else{
            viewModel.blockEvents.emit(Unit)
        }

    }
}
