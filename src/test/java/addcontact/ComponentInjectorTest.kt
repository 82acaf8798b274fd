/*
 * Checks under Robolectric that creating HomeActivity fills its fragments' adapters, their
 * managers and its ad manager. It also checks that running ComponentInjector again leaves them in
 * place.
 */
package addcontact

import ads.SettingsHolder
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentInjectorTest {
    /** Creating Home injects its tabs and their dependencies from the app's component, once. */
    @Test
    fun homeGetsItsFieldsWhenCreatedAndOnlyOnce() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().get()
        assertNotNull(home.callLogFragment.callLogAdapter)
        assertNotNull(home.contactsFragment.contactsAdapter)
        assertNotNull(home.favoritesFragment.favoriteContactAdapter)
        assertNotNull(home.settingsFragment.adsConsentManager)
        // The ad manager must be the shared SettingsHolder instance, not a new one.
        assertSame(SettingsHolder.instance, home.admobAdManager)
        val tabs = home.contactsFragment
        // A second injection must not replace the contacts fragment that already exists.
        ComponentInjector(home, 6).onContextAvailable(home)
        assertSame(tabs, home.contactsFragment)
    }
}
