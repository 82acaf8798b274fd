/*
 * Supplies the action row of the blocked-numbers top bar. Three actions, for adding, importing and
 * exporting, are handed to ContactsUtils.show together with the tint color and a remembered
 * expanded flag. The add action carries an icon and no overflow mode, while import and export
 * always go to the overflow menu.
 */
package app.blocked.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.contacts2.ContactsUtils
import app.resources2.PhoneTypeLabels
import actionmenu.ActionItem
import app.ui.ActionItemOverflowMode
import kotlinx.collections.immutable.toImmutableList

class BlockedNumbersTopBar(
    private val color: Color,
    private val flags: Int,
    private val onAddClick: () -> Unit,
    private val onImportClick: () -> Unit,
    private val onExportClick: () -> Unit,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // remember has no keys, so the list and the click lambdas inside it are fixed at first
        // composition and reused while this call stays in the composition.
        val list = remember {
            listOf(
                ActionItem(
                    labelCallback = PhoneTypeLabels.add_a_blocked_number,
                    icon = ContactsUtils.icon,
                    onClick = onAddClick,
                ),
                ActionItem(
                    labelCallback = PhoneTypeLabels.import_blocked_numbers,
                    overflowMode = ActionItemOverflowMode.ALWAYS_OVERFLOW,
                    onClick = onImportClick,
                ),
                ActionItem(
                    labelCallback = PhoneTypeLabels.export_blocked_numbers,
                    overflowMode = ActionItemOverflowMode.ALWAYS_OVERFLOW,
                    onClick = onExportClick,
                ),
            ).toImmutableList()
        }
        val selectionState = remember { mutableStateOf(false) }
        // Keyed on the state object so the callback stays the same across recompositions; it
        // stores whatever Boolean ContactsUtils.show passes to it.
        val onExpandedChange = remember(selectionState) {
            { expanded: Boolean -> selectionState.value = expanded }
        }
        ContactsUtils.show(list, 2, selectionState.value, color, onExpandedChange)
    }
}
