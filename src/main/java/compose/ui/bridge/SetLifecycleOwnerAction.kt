/*
 * Passes a lifecycle owner through to the view holder that belongs to the given layout node.
 */
package compose.ui.bridge

import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.LifecycleOwner

internal object SetLifecycleOwnerAction : Function2<LayoutNode, LifecycleOwner, Unit> {
    override fun invoke(node: LayoutNode, owner: LifecycleOwner) {
        node.requireViewFactoryHolder().setLifecycleOwner(owner)
    }
}
