/*
 * Lets GestureNode's launched coroutine start a hover through awaitHandle.
 */
package app.ui2

internal suspend fun GestureNode.pressCoroutine() = awaitHandle()
