package startup

/**
 * The start-up task PhoneCall posts to the main looper (kind 6, [target] the application). What it
 * ran is not in the tree; the post itself is kept.
 */
class InitRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
    }
}
