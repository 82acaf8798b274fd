/*
 * A singleton action that does nothing when invoked, used as an empty callback.
 */
package compose.ui.bridge

/**
 * No-op action.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
