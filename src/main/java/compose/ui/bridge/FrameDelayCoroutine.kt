/*
 * Hands the given delay in milliseconds to the host view's dispatcher from within a suspending
 * function.
 */
package compose.ui.bridge

internal suspend fun FrameDelayCoroutine(view: ComposeHostView, delayMillis: Long) {
    view.dispatcher.c(delayMillis)
}
