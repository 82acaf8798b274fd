/*
 * Wraps a failure raised in a database callback, recording which callback.
 */
package app.sqlite

internal class DatabaseCallbackException(
    val callbackName: CallbackName,
    override val cause: Throwable?
) : RuntimeException(cause)
