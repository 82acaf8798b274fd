package app.ui.screens

class ScaffoldContentLambda(
    val content: e0.a_2,
    val paddingValues: H.q0_2,
    val sizeFlags: Int,
    val modifierFlags: Int,
) : (androidx.compose.foundation.layout.a_2, W.o_2, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.a_2, composer: W.o_2, changedFlags: Int) {
        var intValue = changedFlags
        // If bits 1–3 are empty, they are filled from f(scope): 4 when it returns true, else 2.
        if ((intValue and 0xe) == 0) {
            intValue = intValue or (if ((composer as W.t_2).f(scope)) 4 else 2)
        }
        if ((intValue and 0x5b) == 18 && (composer as W.t_2).C()) {
            (composer as W.t_2).S()
        } else {
            // sizeFlags bits 1–3 move to 4–6 (0xe shl 3 = 0x70), and modifierFlags bits 10–12 move
            // to 7–9 (0x1c00 shr 3 = 0x380).
            content.g(
                scope,
                paddingValues,
                composer,
                (intValue and 0xe) or ((sizeFlags shl 3) and 0x70) or ((modifierFlags shr 3) and 0x380),
            )
        }
    }
}
