/*
 * Replays a button call with the stored icon where ButtonLambda passes null, and always draws
 * without any skip test.
 */
package app.ui.screens

import components.ContentButton
import components.LabelButton

class ItemLambda(
    val icon: i0.p_2,
    val label: Any,
    val color: Long,
    val shape: G.l,
    val textStyle: U.T0_2,
    val flags: Int,
    val elevation: Float,
    val background: Long,
    val onClick: () -> Unit,
    val changed: Int,
    val mode: Int,
) : (W.o_2, Int) -> Unit {
    // Recomposes the item with the stored arguments and updated changed flags.
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        // Mode 0 casts label to String for LabelButton, and any other mode casts it to Function3
        // for ContentButton; a mismatched label throws ClassCastException.
        when (mode) {
            0 -> {
                // Both branches pass changed with bit 0 set through W.e_2.O, so changed = 6 enters
                // O as 7.
                val updatedChanged = W.e_2.O(changed or 1)
                LabelButton(
                    icon, label as String, color, shape, textStyle, flags, elevation, background, onClick, composer,
                    updatedChanged,
                )
            }
            else -> {
                val updatedChanged = W.e_2.O(changed or 1)
                ContentButton(
                    icon, label as Function3<*, *, *, *>, color, shape, textStyle, flags, elevation, background,
                    onClick, composer, updatedChanged,
                )
            }
        }
    }
}
