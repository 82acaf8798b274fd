/*
 * Emits the rows of the blocked-numbers lazy list from one of three branches, picked by
 * showContent and blockedNumbers. With showContent false it adds a header and an action row,
 * whatever the list holds. With a loaded but empty list it adds a different header and action row.
 * With a non-empty list it adds one row per number, all drawn by a single BlockedNumberItem that
 * shares the selection, time and menu states passed in. A null list with showContent true adds
 * nothing.
 */
package app.blocked.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.models.BlockedNumber
import app.ui.ColorOwner
import kotlinx.collections.immutable.ImmutableList

class BlockedNumbersListBuilder(
    private val showContent: Boolean,
    private val emptyContent: () -> Unit,
    private val blockedNumbers: ImmutableList<BlockedNumber>?,
    private val emptyListAction: () -> Unit,
    private val pendingNumberState: MutableState<Boolean>,
    private val listState: State<Boolean>,
    private val onNumberClick: Function1<*, *>,
    private val onSelectionChange: Function1<*, *>,
    private val totalCount: Int,
    private val selectionState: MutableState<Pair<Long, Any?>>,
    private val timeState: MutableLongState,
    private val onDeleteAll: Function1<*, *>,
    private val menuState: MutableState<Boolean>,
    private val colors: ColorOwner,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = blockedNumbers
        // showContent is checked before the list, so the disabled rows appear even while
        // blockedNumbers is still null.
        if (!showContent) {
            scope.item(content = BlockedNumbersComposables.disabledHeader)
            scope.item(content = ItemActionLambda(1, emptyContent))
        } else if (items != null) {
            if (items.isEmpty()) {
                scope.item(content = BlockedNumbersComposables.emptyHeader)
                scope.item(content = ItemActionLambda(0, emptyListAction))
            } else if (showContent && !items.isEmpty()) {
                scope.items(
                    count = items.size,
                    key = { index -> BlockedNumberKey(items[index]) },
                    contentType = { null },
                    itemContent = BlockedNumberItem(
                        items,
                        pendingNumberState,
                        listState,
                        onNumberClick,
                        onSelectionChange,
                        totalCount,
                        selectionState,
                        timeState,
                        items,
                        onDeleteAll,
                        menuState,
                        colors,
                    ),
                )
            }
        }
    }
}
