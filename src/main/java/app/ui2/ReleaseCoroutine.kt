/*
 * Lets GestureNode's launched coroutine end a hover through releaseHandleSuspending.
 */
package app.ui2

internal suspend fun GestureNode.releaseCoroutine() = releaseHandleSuspending()
