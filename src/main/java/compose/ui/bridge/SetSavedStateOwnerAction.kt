/*
 * Passes a saved-state registry owner through to the view holder that belongs to the given layout
 * node, unchanged.
 */
package compose.ui.bridge

import androidx.compose.ui.node.LayoutNode
import androidx.savedstate.SavedStateRegistryOwner

internal object SetSavedStateOwnerAction : Function2<LayoutNode, SavedStateRegistryOwner, Unit> {
    override fun invoke(node: LayoutNode, owner: SavedStateRegistryOwner) {
        node.requireViewFactoryHolder().setSavedStateRegistryOwner(owner)
    }
}
