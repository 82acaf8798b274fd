package navigation

import android.view.MenuItem
import app.resource.ViewIds
import com.google.android.material.navigation.NavigationBarView
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity

/** The pick-contact screen's bottom navigation (kind 15): the chosen tab shows its page. */
class BottomNavSelectedListener(val kind: Int, private val activity: PickContactActivity) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Recents is page 0; contacts is page 1.
        activity.binding.pager.setCurrentItem(if (item.itemId == ViewIds.nav_recent) 0 else 1)
        return true
    }
}
