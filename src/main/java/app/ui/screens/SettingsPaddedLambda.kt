/*
 * Wraps a settings list in ScreenBoxSettingsScaffold and hands it a SettingsScaffoldLambda
 * carrying every stored argument plus the scaffold padding received at call time. That padding is
 * used twice: as the scaffold's first argument and as the inner lambda's contentPadding. The
 * stored paddingValues becomes the inner lambda's outer padding.
 */
package app.ui.screens

import scaffold.ScreenBoxSettingsScaffold

class SettingsPaddedLambda(
    val items: I.F_2,
    val paddingValues: H.q0_2,
    val flags: Int,
    val enabled: Boolean,
    val interactionSource: H.e_2,
    val colors: i0.c_2,
    val style: F.j_2,
    val selected: Boolean,
    val content: (I.g_2, H.q0_2) -> Unit,
    val changed: Int,
    val mode: Int,
) : (H.q0_2, W.o_2, Int) -> Unit {
    override fun invoke(scaffoldPadding: H.q0_2, composer: W.o_2, changedFlags: Int) {
        // The branches differ only in the key given to e0.b_2.b and the mode forwarded to
        // SettingsScaffoldLambda, so an edit to one branch must be copied to the other.
        when (mode) {
            0 -> {
                // Empty bits 1 to 3 are filled with 4 when f(scaffoldPadding) returns true and 2
                // otherwise; changedFlags 0 with false gives 2, which can never match 18 below.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as W.t_2).f(scaffoldPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // The last argument keeps bits 1 to 3 of dirty and sets bits 7 and 8, so dirty
                    // 0x14 gives 0x184.
                    ScreenBoxSettingsScaffold(
                        scaffoldPadding,
                        null,
                        e0.b_2.b(
                            composer, -1063591538,
                            SettingsScaffoldLambda(
                                items, paddingValues, scaffoldPadding, flags, enabled, interactionSource, colors, style,
                                selected, content, changed, dirty, 0,
                            ),
                        ),
                        composer,
                        (dirty and 0xe) or 0x180,
                    )
                }
            }
            else -> {
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as W.t_2).f(scaffoldPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    ScreenBoxSettingsScaffold(
                        scaffoldPadding,
                        null,
                        e0.b_2.b(
                            composer, -1100926616,
                            SettingsScaffoldLambda(
                                items, paddingValues, scaffoldPadding, flags, enabled, interactionSource, colors, style,
                                selected, content, changed, dirty, 1,
                            ),
                        ),
                        composer,
                        (dirty and 0xe) or 0x180,
                    )
                }
            }
        }
    }
}
