/*
 * Builds the settings list inside a box scope. It combines the outer padding with padding derived
 * from contentPadding and remembers a LazyColumnLambda keyed on content and contentPadding. Both
 * are then passed with the stored list arguments to I.j_2.a. Mode reaches only the
 * LazyColumnLambda, which treats both its modes the same.
 */
package app.ui.screens

import util.combinePadding

class SettingsScaffoldLambda(
    val items: I.F_2,
    val paddingValues: H.q0_2,
    val contentPadding: H.q0_2,
    val flags: Int,
    val enabled: Boolean,
    val interactionSource: H.e_2,
    val colors: i0.c_2,
    val style: F.j_2,
    val selected: Boolean,
    val content: (I.g_2, H.q0_2) -> Unit,
    changed: Int,
    scaffoldFlags: Int,
    val mode: Int,
) : (androidx.compose.foundation.layout.a_2, W.o_2, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.a_2, composer: W.o_2, changedFlags: Int) {
        when (mode) {
            0 -> {
                // Bits 1 to 3 are filled from f(scope), 4 if true and 2 otherwise, so scope
                // affects the skip only when the caller left those bits empty.
                if (((if ((changedFlags and 0xe) == 0) changedFlags or (if ((composer as W.t_2).f(scope)) 4 else 2) else changedFlags) and 0x5b) == 18
                    && (composer as W.t_2).C()
                ) {
                    (composer as W.t_2).S()
                } else {
                    val modifier = scope.a(i0.p_2.Companion)
                    val padding = androidx.compose.foundation.layout.b_2.a(contentPadding.a())
                    val combinedPadding = combinePadding(paddingValues, padding, composer)
                    val composerImpl = composer as W.t_2
                    composerImpl.Z(511388516)
                    // The or operator does not short-circuit, so f runs on both content and
                    // contentPadding on every call; using || would skip the second call whenever
                    // the first returns true.
                    val inputsChanged = composerImpl.f(content) or composerImpl.f(contentPadding)
                    var remembered = composerImpl.N()
                    // Reuses the remembered LazyColumn content unless its inputs changed.
                    if (inputsChanged || remembered === W.n_2.b) {
                        remembered = LazyColumnLambda(content, contentPadding, 0)
                        composerImpl.i0(remembered)
                    }
                    // The N and i0 exchange sits between Z(511388516) and s(false), so move that
                    // code only as one block together with both calls.
                    composerImpl.s(false)
                    @Suppress("UNCHECKED_CAST")
                    val columnContent = remembered as (I.g_2) -> Unit
                    // Bits 13 to 27 of flags, shifted down 3, fill bits 10 to 24, and bits 28 to
                    // 30 fill bits 4 to 6; bits 0 to 3 and 7 to 9 stay zero, and flags 0x10002000
                    // gives 0x410.
                    val shifted = flags shr 3
                    I.j_2.a(
                        modifier, items, combinedPadding, enabled, interactionSource, colors, style, selected,
                        columnContent, composerImpl,
                        ((flags shr 24) and 0x70) or (shifted and 0x1c00) or (0xe000 and shifted) or
                            (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                        0,
                    )
                }
            }
            else -> {
                if (((if ((changedFlags and 0xe) == 0) changedFlags or (if ((composer as W.t_2).f(scope)) 4 else 2) else changedFlags) and 0x5b) == 18
                    && (composer as W.t_2).C()
                ) {
                    (composer as W.t_2).S()
                } else {
                    val modifier = scope.a(i0.p_2.Companion)
                    val padding = androidx.compose.foundation.layout.b_2.a(contentPadding.a())
                    val combinedPadding = combinePadding(paddingValues, padding, composer)
                    val composerImpl = composer as W.t_2
                    composerImpl.Z(511388516)
                    val inputsChanged = composerImpl.f(content) or composerImpl.f(contentPadding)
                    var remembered = composerImpl.N()
                    // Reuses the remembered LazyColumn content unless its inputs changed.
                    if (inputsChanged || remembered === W.n_2.b) {
                        remembered = LazyColumnLambda(content, contentPadding, 1)
                        composerImpl.i0(remembered)
                    }
                    composerImpl.s(false)
                    @Suppress("UNCHECKED_CAST")
                    val columnContent = remembered as (I.g_2) -> Unit
                    val shifted = flags shr 3
                    I.j_2.a(
                        modifier, items, combinedPadding, enabled, interactionSource, colors, style, selected,
                        columnContent, composerImpl,
                        ((flags shr 24) and 0x70) or (shifted and 0x1c00) or (0xe000 and shifted) or
                            (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                        0,
                    )
                }
            }
        }
    }
}
