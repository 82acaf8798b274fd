/*
 * Turns pointer enter and exit events into paired HoverInteraction Enter and Exit emissions on
 * channel. An Enter on the main pass launches a coroutine that emits a new Enter only when none is
 * held. An Exit launches one that emits an Exit for the held Enter and clears it. Cancellation and
 * detach release without suspending, through tryEmit. channel must be assigned before the first
 * event arrives.
 */
package app.ui2

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

class GestureNode : Modifier.Node(), PointerInputModifierNode {

    lateinit var channel: MutableInteractionSource

    /**
     * Holds the last emitted Enter that has no matching Exit yet; null means no hover is being
     * reported.
     */
    var currentHandle: HoverInteraction.Enter? = null

    suspend fun awaitHandle() {
        if (currentHandle == null) {
            val handle = HoverInteraction.Enter()
            channel.emit(handle)
            currentHandle = handle
        }
    }

    suspend fun releaseHandleSuspending() {
        currentHandle?.let { token ->
            channel.emit(HoverInteraction.Exit(token))
            currentHandle = null
        }
    }

    /**
     * Non-suspending counterpart for onCancelPointerInput and onDetach, which cannot suspend, so it
     * sends through channel.tryEmit instead of channel.emit.
     */
    fun releaseHandle() {
        currentHandle?.let { token ->
            channel.tryEmit(HoverInteraction.Exit(token))
            currentHandle = null
        }
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Events from the other passes are ignored, so each pointer event is handled once.
        if (pass != PointerEventPass.Main) return
        if (pointerEvent.type == PointerEventType.Enter) {
            coroutineScope.launch {
                pressCoroutine()
            }
        } else if (pointerEvent.type == PointerEventType.Exit) {
            coroutineScope.launch { releaseCoroutine() }
        }
    }

    override fun onCancelPointerInput() {
        releaseHandle()
    }

    override fun onDetach() = releaseHandle()
}
