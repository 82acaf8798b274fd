package contacts

import androidx.core.view.isVisible

class SelectionModeToggle
    (
    val f: ContactsFragment,
) {

    /**
     * Reveal or hide the bottom action bar that carries the selection-mode toolbar.
     */
    @Suppress("RedundantSuspendModifier")
    suspend operator fun invoke(isSelectionModeEnabled: Boolean) {
        f.binding.bottomOptions.isVisible = isSelectionModeEnabled
        f.binding.llContactSelection.isVisible = isSelectionModeEnabled
        // Leaving selection mode drops the selection, so no rows stay marked while the bar is
        // hidden.
        if (!isSelectionModeEnabled) {
            f.selectionTracker?.clearSelection()
        }
    }
}
