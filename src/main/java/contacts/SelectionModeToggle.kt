package contacts

import ui.CollectionUtils

class SelectionModeToggle
    (
    val f: ContactsFragment,
) {

    /**
     * Reveal or hide the bottom action bar that carries the selection-mode toolbar.
     */
    @Suppress("RedundantSuspendModifier")
    suspend operator fun invoke(isSelectionModeEnabled: Boolean) {
        CollectionUtils.setVisible(f.binding.bottomOptions, isSelectionModeEnabled)
        CollectionUtils.setVisible(f.binding.llContactSelection, isSelectionModeEnabled)
        // Leaving selection mode drops the selection, so no rows stay marked while the bar is
        // hidden.
        if (!isSelectionModeEnabled) {
            f.selectionTracker?.clearSelection()
        }
    }
}
