/*
 * Stores the arguments for one button call and replays them when invoked with a composer and
 * changed flags. Mode 0 draws LabelButton with label cast to String, and any other mode draws
 * ContentButton with label cast to Function3, so a wrong label type throws at the cast.
 */
package app.ui.screens

import components.ContentButton
import components.LabelButton

class ButtonLambda(
    val label: Any,
    val color: Long,
    val style: G.l,
    val shape: U.T0_2,
    val flags: Int,
    val elevation: Float,
    val background: Long,
    val onClick: () -> Unit,
    val changed: Int,
    val mode: Int,
) : (W.o_2, Int) -> Unit {
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        when (mode) {
            0 -> {
                // Takes the S() path only when changedFlags has bit 1 set, bits 0 and 3 clear, and
                // C() returns true.
                if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // Bits 1 to 3 of changed move to bits 4 to 6, and bits 4 to 6 move to bits 25
                    // to 27; changed = 6 gives 0x30.
                    LabelButton(
                        null, label as String, color, style, shape, flags, elevation, background, onClick, composer,
                        ((changed shl 3) and 0x70) or ((changed shl 21) and 0xe000000),
                    )
                }
            }
            else -> {
                if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // Bits 4 to 6 of changed stay in place, and bits 7 to 9 move to bits 25 to 27;
                    // changed = 0x80 gives 0x2000000.
                    ContentButton(
                        null, label as Function3<*, *, *, *>, color, style, shape, flags, elevation, background, onClick,
                        composer,
                        (changed and 0x70) or ((changed shl 18) and 0xe000000),
                    )
                }
            }
        }
    }
}
