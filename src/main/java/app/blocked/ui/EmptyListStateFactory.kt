/*
 * Returns a new MutableState holding an empty list on every call, typed only as Any.
 */
package app.blocked.ui

import androidx.compose.runtime.mutableStateOf

object EmptyListStateFactory : () -> Any {
    override fun invoke(): Any {
        val item = emptyList<Any>()
        return mutableStateOf(item)
    }
}
