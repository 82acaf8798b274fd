package app.block.ui

import app.parcel.creators.BlockedNumber
import app.ui.binding2.ShapeImageTextsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Shows a blocked row's contact name (the number when no contact holds it) and number. */
class ContactCollectorCoroutine(
    private val entry: BlockedNumber,
    private val binding: ShapeImageTextsBinding,
    private val adapter: BlockedContactsAdapter,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) = withContext(Dispatchers.Main) {
        binding.primaryText.text = value ?: entry.number
        binding.secondaryText.text = entry.number
    }
}
