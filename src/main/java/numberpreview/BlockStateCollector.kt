package numberpreview

import app.resource.StringIds
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

/** The block row says what a tap does: unblock a blocked contact, else block it. */
class BlockStateCollector(private val activity: NumberPreviewActivity) {
    suspend fun collect(blocked: Boolean) {
        activity.getBinding().tvBlockUnblock.setText(if (blocked) StringIds.unblock else StringIds.block)
    }
}
