/*
 * Passes a Compose density through to the view holder that belongs to the given layout node.
 */
package compose.ui.bridge

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density

internal object SetDensityAction : Function2<LayoutNode, Density, Unit> {
    override fun invoke(node: LayoutNode, density: Density) {
        node.requireViewFactoryHolder().setDensity(density)
    }
}
