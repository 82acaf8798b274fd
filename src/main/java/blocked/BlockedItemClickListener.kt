package blocked

import app.block.ui.UnblockConfirmCallback
import app.calllog2.OnboardingFactory
import app.parcel.creators.BlockedNumber
import app.resource.StringIds
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity

/** A tap on a blocked row asks to unblock its number. */
class BlockedItemClickListener(private val activity: BlockedNumberActivity, private val kind: Int) : (BlockedNumber) -> Unit {
    override fun invoke(item: BlockedNumber) {
        val number = item.number ?: return
        OnboardingFactory.create(activity.getString(StringIds.unblock), number, activity.getString(StringIds.unblock),
            UnblockConfirmCallback(activity, number)).show(activity.supportFragmentManager, null)
    }
}
