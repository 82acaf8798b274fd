package runnables

import app.ui.binding2.DialerCallBinding

/** End actions of view animations, chosen by kind. Kind 23: the answer handle is back at rest, so its background shows again. */
class EndActionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            23 -> (target as DialerCallBinding).keypadIcon.animate().alpha(1f)
        }
    }
}
