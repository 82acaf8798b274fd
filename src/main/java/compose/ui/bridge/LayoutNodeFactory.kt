/*
 * Builds a LayoutHostView from the captured context, owner factory, composition context, saveable
 * registry and owner index, and returns only that view's layout node. The stored view must
 * implement Owner, because it is cast before the holder is built, and the cast throws
 * ClassCastException otherwise.
 */
package compose.ui.bridge

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import ui.helpers.DispatchingLambda

/**
 * Creates the holder view for the owner and returns its layout node.
 */
internal class LayoutNodeFactory(
    private val context: Context,
    private val ownerFactory: DispatchingLambda,
    private val compositionContext: CompositionContext,
    private val saveableRegistry: SaveableStateRegistry,
    private val ownerIndex: Int,
    private val view: View,
) : () -> LayoutNode {
    override fun invoke(): LayoutNode {
        // A new holder view is constructed on every invocation; nothing is cached between calls.
        return LayoutHostView(
            context = context,
            ownerProvider = ownerFactory,
            compositionContext = compositionContext,
            saveableRegistry = saveableRegistry,
            ownerIndex = ownerIndex,
            layoutOwner = view as Owner,
        ).layoutNode
    }
}
