/*
 * Keeps the home screen in step with its ViewPager2's selected page. On each selection it marks
 * the matching bottom navigation item and shows or hides the toolbar and dial-pad views for that
 * page. It slides the banner in and ties the activity's hideFAB and showFAB to hooks of the page's
 * fragment. Pages 0 to 2 map to recent, contacts and favourites, and any other index maps to
 * settings.
 */
package app.ui.dispatch

import androidx.viewpager2.widget.ViewPager2
import app.billing.PurchaseHelper
import app.calllog2.CallLogFragment
import app.contacts.ui.FavoritesFragment
import app.resource.ViewIds
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import contacts.ContactsFragment
import viewutils.CollectionUtils

/**
 * Home's branch (the else kind) of PageChangeDispatcher, moved out: the bottom navigation, the
 * toolbar buttons, the banner and the tabs' FAB hooks follow the page.
 */
class HomePageChangeCallback(private val activity: HomeActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(i: Int) {
                // Any index other than 0, 1 or 2, including 3, selects nav_settings.
                activity.binding.bottomNavigation.setSelectedItemId(
                    when (i) {
                        0 -> ViewIds.nav_recent
                        1 -> ViewIds.nav_contacts
                        2 -> ViewIds.nav_favorites
                        else -> ViewIds.nav_settings
                    }
                )
                // Add contact shows on pages 1 and 2, the more menu only on 0 and the layout type
                // switch only on 2; e.g. page 1 shows add contact but hides the other two.
                CollectionUtils.setVisible(activity.binding.imgAddContact, i == 2 || i == 1)
                CollectionUtils.setVisible(activity.binding.imgMore, i == 0)
                CollectionUtils.setVisible(activity.binding.ivLayoutType, i == 2)
                // Page 3 hides the dial pad, keypad label and search panel; every other page shows
                // them.
                CollectionUtils.setVisible(activity.binding.fabDialPad, i != 3)
                CollectionUtils.setVisible(activity.binding.tvKeypad, i != 3)
                // A page restored inside a layout pass (after recreation) has that pass drop the hidden views' layout
                // requests, so the dial-pad strip is measured again after it.
                activity.binding.fabDialPad.post { activity.binding.fabDialPad.requestLayout() }
                CollectionUtils.setVisible(activity.binding.clSearchPanel, i != 3)
                when (i) {
                    0 -> {
                        // The fragment is looked up by the tag "f" plus the page index. If none is
                        // found or it has another type, the safe cast gives null and its hooks are
                        // left unset.
                        val fragment = activity.supportFragmentManager.findFragmentByTag("f" + i)
                        val callLogFragment = fragment as? CallLogFragment
                        if (callLogFragment != null) {
                            // On the call log page the banner slides in only when the fragment
                            // exists, and its deleteInProgress flag is reset to false.
                            activity.slideInBanner()
                            callLogFragment.deleteInProgress = false
                        }
                        if (callLogFragment != null) {
                            // Starting a selection hides the FAB and ending it shows the FAB
                            // again.
                            callLogFragment.onSelectionStart = activity::hideFAB
                            callLogFragment.onSelectionEnd = activity::showFAB
                        }
                    }
                    1 -> {
                        activity.slideInBanner()
                        val fragment = activity.supportFragmentManager.findFragmentByTag("f" + i)
                        val contactsFragment = fragment as? ContactsFragment
                        if (contactsFragment != null) {
                            // Scrolling down fires the pause hook and scrolling up the resume hook, as on Favourites.
                            contactsFragment.onPauseAction = activity::hideFAB
                            contactsFragment.onResumeAction = activity::showFAB
                        }
                    }
                    2 -> {
                        activity.slideInBanner()
                        val fragment = activity.supportFragmentManager.findFragmentByTag("f" + i)
                        val favoritesFragment = fragment as? FavoritesFragment
                        if (favoritesFragment != null) {
                            // On favourites, the granted hook hides the FAB and the denied hook
                            // shows it.
                            favoritesFragment.onPermissionGranted = activity::hideFAB
                            favoritesFragment.onPermissionDenied = activity::showFAB
                        }
                    }
                }
                // Without the call_launcher_subscription purchase, the premium icon appears on
                // every page but 3; once purchased, it is hidden on all pages.
                if (!PurchaseHelper.isPurchased(activity, "call_launcher_subscription")) {
                    CollectionUtils.setVisible(activity.binding.ivPremium, i != 3)
                } else {
                    CollectionUtils.hide(activity.binding.ivPremium)
                }
    }
}
