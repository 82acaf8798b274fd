/*
 * Lays out the blocked-numbers screen body as a LazyColumn and owns the state that its rows and
 * gestures share. It remembers the list state, a scroll offset, a dragging flag, a pending
 * highlight pair and a highlighted id. It restarts two effects whenever the offset or the
 * highlighted id changes. Drag selection is attached only when there is at least one number, and
 * the rows themselves come from BlockedNumbersListBuilder, which receives these states.
 */
package app.blocked.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.models.BlockedNumber
import app.ui.ColorOwner
import app.ui.selection.DragSelection
import kotlinx.collections.immutable.ImmutableList

class BlockedNumbersScreenContent(
    private val blockedNumbers: ImmutableList<BlockedNumber>?,
    private val colors: ColorOwner,
    private val searchState: MutableState<Boolean>,
    private val showHeader: Boolean,
    private val onBack: () -> Unit,
    private val onAdd: () -> Unit,
    private val listState: State<Boolean>,
    private val scaffoldBuilder: Function1<*, *>,
    private val onImport: Function1<*, *>,
    private val flags: Int,
    private val onExport: Function1<*, *>,
) : (androidx.compose.foundation.layout.a_2, PaddingValues, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.layout.a_2,
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        val lazyListState = rememberLazyListState()
        val scrollOffset = remember { mutableFloatStateOf(0f) }
        // Reading the offset here makes this composition depend on it, and used as the key below
        // it relaunches ListScrollEffect on every change.
        val offset = scrollOffset.floatValue
        val scrollEffect = remember(scrollOffset, lazyListState) {
            ListScrollEffect(scrollOffset, lazyListState, null)
        }
        LaunchedEffect(offset, scrollEffect)
        val isDragging = remember { mutableStateOf(false) }
        // Starts as the pair (-1, null) and is handed to the list builder as its selectionState.
        val pendingHighlight = remember { mutableStateOf<Pair<Long, Any?>>(Pair(-1L, null)) }
        // -1 means no number is highlighted
        val highlightedId = remember { mutableLongStateOf(-1L) }
        val highlighted = highlightedId.longValue
        val highlightEffect = remember(highlightedId, pendingHighlight) {
            HighlightResetEffect(highlightedId, pendingHighlight, null)
        }
        // Keyed on the current id, so HighlightResetEffect is cancelled and started again each
        // time highlightedId changes, including a change back to -1.
        LaunchedEffect(highlighted, highlightEffect)
        val modifier: Modifier
        val numbers = blockedNumbers
        if (numbers != null && !numbers.isEmpty()) {
            val scrolling = DragSelection.rememberIsScrolling(lazyListState)
            // Auto-scroll distance in pixels, converted from 40 dp at the current density; for
            // example, a density of 2.5 gives 100 px.
            val autoScrollThreshold = with(LocalDensity.current) { 40.dp.toPx() }
            // Ids in list order, which dragSelect receives alongside the lazy list state.
            val ids = blockedNumbers?.map { it.id } ?: emptyList()
            // Remembered on the two states so the same callback survives recomposition; a drag
            // start sets the dragging flag and records the touched id as highlighted.
            val onDragStart = remember(isDragging, highlightedId) {
                { id: Long ->
                    isDragging.value = true
                    highlightedId.longValue = id
                }
            }
            modifier = DragSelection.dragSelect(
                Modifier,
                lazyListState,
                colors,
                searchState,
                scrollOffset,
                autoScrollThreshold,
                onDragStart,
                ids,
                scrolling,
            )
        } else {
            modifier = Modifier
        }
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = androidx.compose.foundation.layout.b_2.a(paddingValues.a()),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = BlockedNumbersListBuilder(
                showHeader,
                onBack,
                blockedNumbers,
                onAdd,
                searchState,
                listState,
                scaffoldBuilder,
                onImport,
                flags,
                pendingHighlight,
                highlightedId,
                onExport,
                isDragging,
                colors,
            ),
        )
    }
}
