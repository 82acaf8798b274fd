/*
 * Stores the arguments of one of two composable calls and replays the matching call when invoked.
 * The first constructor records a call to ContactsHelper.requestWriteAccess and the second a call
 * to DialogLayouts.setTextSizeSpan, with mode recording which one was used. Three fields are typed
 * loosely so they can hold different argument kinds in each mode. invoke casts them back, so each
 * field must keep the type its mode expects.
 */
package app.blocked.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.contacts.util.ContactsHelper
import app.ui.dialogs.DialogLayouts

class DualModeComposableLambda : (Composer, Int) -> Unit {
    // Which constructor built this lambda; selects the composable that is restarted
    private val mode: Int

    private val containerColor: Long

    private val shape: Any

    private val onClick: () -> Unit

    private val typography: Any

    private val flags: Int

    private val elevation: Float

    private val backgroundColor: Long

    /**
     * Holds the content lambda in mode 0 and the Modifier in mode 1.
     */
    private val content: Any

    /**
     * Holds the dismiss lambda in mode 0 and the title Function3 in mode 1.
     */
    private val onDismissRequest: Function<*>

    /**
     * Holds the confirm lambda in mode 0 and the ComposableLambda text in mode 1.
     */
    private val onConfirm: Function<*>

    private val changedFlags: Int

    constructor(
        containerColor: Long,
        shape: Any,
        onClick: () -> Unit,
        typography: Any,
        flags: Int,
        elevation: Float,
        backgroundColor: Long,
        content: () -> Unit,
        onDismissRequest: () -> Unit,
        onConfirm: () -> Unit,
        changedFlags: Int,
    ) {
        this.mode = 0
        this.containerColor = containerColor
        this.shape = shape
        this.onClick = onClick
        this.typography = typography
        this.flags = flags
        this.elevation = elevation
        this.backgroundColor = backgroundColor
        this.content = content
        this.onDismissRequest = onDismissRequest
        this.onConfirm = onConfirm
        this.changedFlags = changedFlags
    }

    /**
     * This form maps modifier, title and text onto content, onDismissRequest and onConfirm; the
     * other fields keep their mode 0 meaning.
     */
    constructor(
        modifier: Modifier,
        title: Function3<*, *, *, *>,
        text: ComposableLambda,
        containerColor: Long,
        shape: Any,
        typography: Any,
        flags: Int,
        elevation: Float,
        backgroundColor: Long,
        onClick: () -> Unit,
        changedFlags: Int,
    ) {
        this.mode = 1
        this.content = modifier
        this.onDismissRequest = title
        this.onConfirm = text
        this.containerColor = containerColor
        this.shape = shape
        this.typography = typography
        this.flags = flags
        this.elevation = elevation
        this.backgroundColor = backgroundColor
        this.onClick = onClick
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 and 1 are ever assigned to mode, so the else branch handles exactly the
        // setTextSizeSpan form.
        when (mode) {
            0 -> {
                // In both branches the stored flag word gets its lowest bit set before
                // updateChangedFlags, and invoke's own changed argument is ignored.
                ContactsHelper.requestWriteAccess(
                    containerColor,
                    shape,
                    onClick,
                    typography,
                    flags,
                    elevation,
                    backgroundColor,
                    content as () -> Unit,
                    onDismissRequest as () -> Unit,
                    onConfirm as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            else -> {
                DialogLayouts.setTextSizeSpan(
                    content as Modifier,
                    onDismissRequest as Function3<*, *, *, *>,
                    onConfirm as ComposableLambda,
                    containerColor,
                    shape,
                    typography,
                    flags,
                    elevation,
                    backgroundColor,
                    onClick,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
