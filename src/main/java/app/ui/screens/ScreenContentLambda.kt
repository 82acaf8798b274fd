/*
 * Replays a call to content.d with the stored arguments, after the usual S() skip test, and wraps
 * color and background in o0.x_2.
 */
package app.ui.screens

class ScreenContentLambda(
    val content: e0.a_2,
    val color: Long,
    val textStyle: G.l,
    val shape: U.T0_2,
    val elevation: Int,
    val alpha: Float,
    val background: Long,
    val flags: Int,
) : (W.o_2, Int) -> Unit {
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        if ((changedFlags and 0xb) == 2 && (composer as W.t_2).C()) {
            (composer as W.t_2).S()
        } else {
            // Only bits 7 to 9 of flags survive, moved to bits 19 to 21; flags 0x80 gives 0x80000.
            content.d(
                o0.x_2(color),
                textStyle,
                shape,
                elevation,
                alpha,
                o0.x_2(background),
                composer,
                (flags shl 12) and 0x380000,
            )
        }
    }
}
