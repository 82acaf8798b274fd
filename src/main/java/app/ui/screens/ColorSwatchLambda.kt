/*
 * Draws ColorSwatch with the stored color, ignoring changedFlags and passing changed with bit 0
 * set through W.e_2.O.
 */
package app.ui.screens

import scaffold.ColorSwatch

class ColorSwatchLambda(
    val changed: Int,
    val color: Long,
) : (W.o_2, Int) -> Unit {
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        ColorSwatch(color, composer, W.e_2.O(changed or 1))
    }
}
