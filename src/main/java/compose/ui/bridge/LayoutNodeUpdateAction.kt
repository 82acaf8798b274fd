package compose.ui.bridge

/**
 * Mode 0 acts on the host's layout node; any other mode reruns the update block
 * while observing its reads.
 */
internal class LayoutNodeUpdateAction(
    private val host: LayoutHostView,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                host.layoutNode.x()
            }
            else -> if (host.hasUpdateBlock && host.isAttachedToWindow) {
                // Reruns only when a block is set and the view is attached; recorded reads trigger
                // onCommitAffectingUpdate when they change.
                host.getSnapshotObserver().observeReads(host, ComposeHostView.onCommitAffectingUpdate, host.update)
            }
        }
    }
}
