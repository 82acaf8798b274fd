package contacts

import androidx.recyclerview.selection.SelectionTracker
import app.views.OptionBinding

/**
 * Kind 1 of SelectionChangeObserver, moved out: on a selection refresh it re-activates an
 * OptionBinding's active options.
 */
class SelectionRefreshObserver(
    val kind: Int,
    val owner: Any,
) : SelectionTracker.SelectionObserver<Long>() {
    /**
     * Only kind 1 reacts, and it needs an OptionBinding owner. It re-activates the options that
     * are already active.
     */
    override fun onSelectionRefresh() {
        val optionBinding: OptionBinding
        when (kind) {
            1 -> {
                optionBinding = owner as OptionBinding
                for (optionModal in optionBinding.options) {
                    if (optionModal.isActive) {
                        optionModal.activate()
                    }
                }
            }
            else -> {}
        }
    }
}
