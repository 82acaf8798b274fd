package compose.ui.bridge

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode

/**
 * Sets the modifier on the node's holder view.
 */
internal object SetModifierAction : Function2<LayoutNode, Modifier, Unit> {
    /**
     * Stateless singleton; the modifier is stored on the node's holder.
     */
    override fun invoke(node: LayoutNode, modifier: Modifier) {
        node.requireViewFactoryHolder().setModifier(modifier)
    }
}
