package listeners

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/** Kind 24: tapping the tab already shown does nothing (the selected listener is not run again). */
class BottomNavReselectedListener(val kind: Int) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {}
}
