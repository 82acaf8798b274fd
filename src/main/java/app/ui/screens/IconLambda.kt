/*
 * Replays a ClickableIcon call from stored arguments with null first and the duration wrapped by
 * o0.x_2, after the same S() skip test used by the other screen lambdas.
 */
package app.ui.screens

import components.ClickableIcon

class IconLambda(
    val shape: G.l,
    val onClick: () -> Unit,
    val duration: Long,
    val flags: Int,
    val mode: Int,
) : (W.o_2, Int) -> Unit {
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        // Modes 0 and 1 run identical code, while any other mode reads each bit range of flags
        // three bits higher.
        when (mode) {
            0 -> {
                if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // Bits 10 to 12 of flags go to bits 4 to 6, bits 25 to 27 go to bits 7 to 9,
                    // and bits 7 to 9 go to bits 10 to 12; flags = 0x400 gives 0x10.
                    ClickableIcon(
                        null, shape, onClick, o0.x_2(duration), composer,
                        ((flags shr 6) and 0x70) or ((flags shr 18) and 0x380) or ((flags shl 3) and 0x1c00),
                    )
                }
            }
            1 -> {
                if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    ClickableIcon(
                        null, shape, onClick, o0.x_2(duration), composer,
                        ((flags shr 6) and 0x70) or ((flags shr 18) and 0x380) or ((flags shl 3) and 0x1c00),
                    )
                }
            }
            else -> {
                if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // Bits 13 to 15 go to bits 4 to 6, bits 28 to 30 go to bits 7 to 9, and bits
                    // 10 to 12 stay; flags = 0x2000 gives 0x10.
                    ClickableIcon(
                        null, shape, onClick, o0.x_2(duration), composer,
                        ((flags shr 9) and 0x70) or ((flags shr 21) and 0x380) or (flags and 0x1c00),
                    )
                }
            }
        }
    }
}
