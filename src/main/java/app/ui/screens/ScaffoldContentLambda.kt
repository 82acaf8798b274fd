/*
 * Forwards a BoxScope and the stored padding to a ComposableLambda unless the composer is
 * skipping. Otherwise it packs bits 1 to 3 of the changed flags with parts of sizeFlags and
 * modifierFlags into the lambda's changed argument.
 */
package app.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ScaffoldContentLambda(
    val content: ComposableLambda,
    val paddingValues: PaddingValues,
    val sizeFlags: Int,
    val modifierFlags: Int,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changedFlags: Int) {
        var intValue = changedFlags
        // If bits 1–3 are empty, they are filled from changed(scope): 4 when it returns true, else 2.
        if ((intValue and 0xe) == 0) {
            intValue = intValue or (if (composer.changed(scope)) 4 else 2)
        }
        // Skipping needs both the 18 bit pattern and composer.skipping to be true, and
        // skipToGroupEnd replaces the call to content.
        if ((intValue and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 1 to 3 of sizeFlags go to bits 4 to 6, and bits 10 to 12 of modifierFlags go to
            // bits 7 to 9; intValue 4, sizeFlags 2 and modifierFlags 0x800 give 0x114.
            content.invoke(
                scope,
                paddingValues,
                composer,
                (intValue and 0xe) or ((sizeFlags shl 3) and 0x70) or ((modifierFlags shr 3) and 0x380),
            )
        }
    }
}
