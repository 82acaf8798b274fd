/*
 * Holds an optional image plus title and body text colors, all defaulting to null.
 */
package app.factory

class NotificationStyle(
    val image: String? = null,
    val titleTextColor: String? = null,
    val bodyTextColor: String? = null,
)
