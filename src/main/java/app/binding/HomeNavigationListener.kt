/*
 * Switches the home view pager to the page of the chosen navigation item, and reset calls
 * requestDefaultDialer with false.
 */
package app.binding

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import app.resource.ViewIds
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity

class HomeNavigationListener(private val activity: HomeActivity) :
    NavigationBarView.OnItemSelectedListener {
    // Shows the page that belongs to the selected navigation item.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val viewPager: ViewPager2 = activity.binding.viewPager
        val itemId = item.itemId
        // Recent maps to page 0, contacts to 1 and favorites to 2, and any other item id falls
        // through to page 3.
        viewPager.setCurrentItem(if (itemId == ViewIds.nav_recent) 0 else if (itemId == ViewIds.nav_contacts) 1 else if (itemId == ViewIds.nav_favorites) 2 else 3)
        return true
    }

    fun reset() {
        activity.requestDefaultDialer(false)
    }
}
