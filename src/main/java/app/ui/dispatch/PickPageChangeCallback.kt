package app.ui.dispatch

import androidx.viewpager2.widget.ViewPager2
import app.resource.ViewIds
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity

/**
 * The pick-contact screen's branch (kind 2) of PageChangeDispatcher, moved out: the bottom
 * navigation follows the pager.
 */
class PickPageChangeCallback(private val pickActivity: PickContactActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(i: Int) {
        // Page 0 maps to recents and every other index maps to contacts.
        pickActivity.binding.bottomNavigation.setSelectedItemId(
            if (i == 0) ViewIds.nav_recent else ViewIds.nav_contacts
        )
    }
}
