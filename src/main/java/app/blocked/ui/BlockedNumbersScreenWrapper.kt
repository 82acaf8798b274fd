/*
 * Holds every argument of one ContactsHelper.blockedNumbersScreen call and repeats that call with
 * whatever Composer it is handed. The changed value passed to invoke is not used; the two stored
 * flag words are forwarded instead.
 */
package app.blocked.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.contacts.util.ContactsHelper
import app.models.BlockedNumber
import kotlinx.collections.immutable.ImmutableList

class BlockedNumbersScreenWrapper(
    private val onBack: () -> Unit,
    private val onAdd: () -> Unit,
    private val onImport: () -> Unit,
    private val onExport: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showDialog: Boolean,
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val onConfirm: Function1<*, *>,
    private val isSelectAll: Boolean,
    private val onSelect: Function1<*, *>,
    private val items: ImmutableList<BlockedNumber>?,
    private val onRemove: Function1<*, *>,
    private val onReset: Function1<*, *>,
    private val onRetry: Function1<*, *>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The first flag word gets its lowest bit set before updateChangedFlags adjusts it, while
        // the second is adjusted without that bit; both follow the Composer in this fixed order.
        ContactsHelper.blockedNumbersScreen(
            onBack,
            onAdd,
            onImport,
            onExport,
            onDismiss,
            showDialog,
            isLoading,
            isEnabled,
            onConfirm,
            isSelectAll,
            onSelect,
            items,
            onRemove,
            onReset,
            onRetry,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
        )
    }
}
