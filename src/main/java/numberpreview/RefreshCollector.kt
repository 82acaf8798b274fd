package numberpreview

import app.resource.StringIds
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

/** A block toggle's result: done, the contact is read again; refused, the user learns why. */
class RefreshCollector(private val activity: NumberPreviewActivity) {
    suspend fun collect(done: Boolean) {
        if (done) {
            activity.getViewModel().refresh()
        } else {
            c_2.p0(activity, activity.getString(
                StringIds.you_need_to_set_as_default_dialer_for_block_unblock_numbers, activity.getString(StringIds.app_name)))
        }
    }
}
