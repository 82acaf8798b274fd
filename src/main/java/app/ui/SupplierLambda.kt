/*
 * Produces a value on each call: the a_2.J result for kind 0, or a new UiState otherwise.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import state.UiState

// kind selects which value is produced.
class SupplierLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> androidx.compose.ui.node.a_2.J.invoke()
            else -> UiState()
        }
    }
}
