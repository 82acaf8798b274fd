/*
 * Replays a SettingsLazyColumn call with every stored argument, always drawing without a skip
 * test, and passes two separately prepared changed values.
 */
package app.ui.screens

import settings.SettingsLazyColumn

class TitledSectionLambda(
    val icon: i0.p_2,
    val content: Function3<*, *, *, *>,
    val onClick: () -> Unit,
    val padding: H.q0_2,
    val enabled: Boolean,
    val interactionSource: H.e_2,
    val colors: i0.c_2,
    val style: F.j_2,
    val selected: Boolean,
    val items: I.F_2,
    val label: (I.g_2, H.q0_2) -> Unit,
    val changedA: Int,
    val changedB: Int,
) : (W.o_2, Int) -> Unit {
    // Recomposes the section with the stored arguments and updated changed flags.
    override fun invoke(composer: W.o_2, changedFlags: Int) {
        // Only changedA gets bit 0 set before W.e_2.O, while changedB goes through O as stored, so
        // changedA 4 enters as 5 and changedB 4 enters as 4.
        val changed = W.e_2.O(changedA or 1)
        val changedDefault = W.e_2.O(changedB)
        SettingsLazyColumn(
            icon, content, onClick, padding, enabled, interactionSource, colors, style, selected, items, label,
            composer, changed, changedDefault,
        )
    }
}
