/*
 * Converts a Compose layout direction into the integer form the holder view takes, and applies it
 * to the node's holder.
 */
package compose.ui.bridge

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.LayoutDirection

/**
 * Applies the layout direction to the node's holder view.
 */
internal object SetLayoutDirectionAction : Function2<LayoutNode, LayoutDirection, Unit> {
    override fun invoke(node: LayoutNode, direction: LayoutDirection) {
        // The when has no else branch, so a new LayoutDirection value would stop this from
        // compiling.
        val valueDirection = when (direction) {
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        node.requireViewFactoryHolder().setLayoutDirection(valueDirection)
    }
}
