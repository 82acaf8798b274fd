package bindings

/**
 * Views of the after-call pages: kind 20 is fragment_messages (the three preset rows, the text box
 * and its send icon), kind 21 is fragment_more_option (the five option rows).
 */
class MoreOptionsBinding(val a: Any, val b: Any, val c: Any, val d: Any, val e: Any, val kind: Int) {
    val callLaterLayout get() = a
    val messageText get() = b
    val notTalkLayout get() = c
    val onWayLayout get() = d
    val sendMessage get() = e

    val calendar get() = a
    val editContact get() = b
    val messages get() = c
    val sendMail get() = d
    val web get() = e
}
