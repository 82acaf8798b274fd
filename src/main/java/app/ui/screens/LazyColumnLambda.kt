/*
 * Turns a two-argument content lambda into a LazyListScope lambda by supplying the stored padding;
 * both mode branches make the same call.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnLambda(
    val content: (LazyListScope, PaddingValues) -> Unit,
    val paddingValues: PaddingValues,
    val mode: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> content(scope, paddingValues)
            else -> content(scope, paddingValues)
        }
    }
}
