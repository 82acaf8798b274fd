package compose.ui.bridge

import android.view.View
import androidx.compose.ui.node.LayoutNode

/**
 * Sets the release block on the node's holder view.
 */
internal object SetReleaseBlockAction : Function2<LayoutNode, (View) -> Unit, Unit> {
    /**
     * Stateless singleton; the block is stored on the node's holder, not here.
     */
    override fun invoke(node: LayoutNode, block: (View) -> Unit) {
        node.requireViewFactoryHolder().setReleaseBlock(block)
    }
}
