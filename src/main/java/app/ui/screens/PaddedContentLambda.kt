/*
 * Wraps content in ScreenBoxSettingsScaffold, passing it a ScaffoldContentLambda built from
 * content, the incoming padding, the computed flags and index.
 */
package app.ui.screens

import scaffold.ScreenBoxSettingsScaffold

class PaddedContentLambda(
    val content: e0.a_2,
    val index: Int,
) : (H.q0_2, W.o_2, Int) -> Unit {
    override fun invoke(paddingValues: H.q0_2, composer: W.o_2, changedFlags: Int) {
        var intValue = changedFlags
        if ((intValue and 0xe) == 0) {
            intValue = intValue or (if ((composer as W.t_2).f(paddingValues)) 4 else 2)
        }
        // The value 18 needs bits 1 and 4 set and bits 0, 3 and 6 clear: changedFlags 0x10 with f
        // returning false becomes 0x12 and can skip.
        if ((intValue and 0x5b) == 18 && (composer as W.t_2).C()) {
            (composer as W.t_2).S()
        } else {
            ScreenBoxSettingsScaffold(
                paddingValues,
                null,
                e0.b_2.b(composer, -393417701, ScaffoldContentLambda(content, paddingValues, intValue, index)),
                composer,
                (intValue and 0xe) or 0x180,
            )
        }
    }
}
