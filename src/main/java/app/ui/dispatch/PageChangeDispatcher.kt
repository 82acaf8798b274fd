package app.ui.dispatch

import app.calllog2.CallLogFragment
import app.contacts.ui.FavoritesFragment
import app.resource.ViewIds
import app.billing.PurchaseHelper
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import contacts.ContactsFragment
import extensions.CollectionUtils
import pager.ColorPickerAdapter
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * Kind 1 fans out to a callback list and kind 0 refreshes a LifecycleEnforcer. Kind 2 syncs the
 * pick-contact bottom nav, and any other kind drives HomeActivity's page chrome.
 */
class PageChangeDispatcher : ColorPickerAdapter {

    val kind: Int
    val callbacks: Any?

    constructor() : super() {
        this.kind = 1
        // Initial capacity 3 only. The list grows as callbacks are added.
        callbacks = ArrayList<ColorPickerAdapter>(3)
    }

    constructor(kind: Int, callbacks: Any?) : super() {
        this.kind = kind
        this.callbacks = callbacks
    }

    private fun noOp(state: Int) {}

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // Only the fan-out kind reacts to scrolling.
        if (kind != 1) return
        try {
            for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                cb.onPageScrolled(position, offset, offsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageSelected(i: Int) {
        when (kind) {
            0 -> (callbacks as LifecycleEnforcer).update(false)
            1 -> try {
                for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                    cb.onPageSelected(i)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            2 -> {
                val pickActivity = callbacks as PickContactActivity
                // Page 0 maps to recents and every other index maps to contacts.
                pickActivity.binding.bottomNav.setSelectedItemId(
                    if (i == 0) ViewIds.nav_recent else ViewIds.nav_contacts
                )
            }
            else -> {
                val activity = callbacks as HomeActivity
                activity.binding.bottomNav.setSelectedItemId(
                    when (i) {
                        0 -> ViewIds.nav_recent
                        1 -> ViewIds.nav_contacts
                        2 -> ViewIds.nav_favorites
                        else -> ViewIds.nav_settings
                    }
                )
                // Add-contact shows on pages 1 and 2, more shows on 0, and the favorites layout
                // toggle shows on 2. Dial pad and search hide only on page 3.
                CollectionUtils.setVisibleIf(activity.binding.imgAddContact, i == 2 || i == 1)
                CollectionUtils.setVisibleIf(activity.binding.imgMore, i == 0)
                CollectionUtils.setVisibleIf(activity.binding.imgChangeFavoriteLayout, i == 2)
                CollectionUtils.setVisibleIf(activity.binding.fabDialPad, i != 3)
                CollectionUtils.setVisibleIf(activity.binding.clSearchPanel, i != 3)
                when (i) {
                    0 -> {
                        // Fragments are found by tag "f" plus position, e.g. "f0". A missing
                        // fragment or one of another type gives null, and nothing is wired.
                        val fragment = activity.fragmentStore().findByTag("f" + i)
                        val callLogFragment = fragment as? CallLogFragment
                        if (callLogFragment != null) {
                            // On page 0 the banner slides in only when the call-log fragment is
                            // found. Pages 1 and 2 slide it in unconditionally.
                            HomeActivity.slideInBanner(activity)
                            callLogFragment.deleteInProgress = false
                        }
                        if (callLogFragment != null) {
                            // Hooks are reassigned on every selection, so they always point at
                            // this activity.
                            callLogFragment.onSelectionStart = activity::hideFAB
                            callLogFragment.onSelectionEnd = activity::showFAB
                        }
                    }
                    1 -> {
                        HomeActivity.slideInBanner(activity)
                        val fragment = activity.fragmentStore().findByTag("f" + i)
                        val contactsFragment = fragment as? ContactsFragment
                        if (contactsFragment != null) {
                            contactsFragment.onResumeAction = activity::hideFAB
                            contactsFragment.onPauseAction = activity::showFAB
                        }
                    }
                    2 -> {
                        HomeActivity.slideInBanner(activity)
                        val fragment = activity.fragmentStore().findByTag("f" + i)
                        val favoritesFragment = fragment as? FavoritesFragment
                        if (favoritesFragment != null) {
                            favoritesFragment.onPermissionGranted = activity::hideFAB
                            favoritesFragment.onPermissionDenied = activity::showFAB
                        }
                    }
                }
                // Non-subscribers see the premium strip on every page but 3, and subscribers never
                // see it.
                if (!PurchaseHelper.isPurchased(activity, "call_launcher_subscription")) {
                    CollectionUtils.setVisibleIf(activity.binding.llPremium, i != 3)
                } else {
                    CollectionUtils.hide(activity.binding.llPremium)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
        when (kind) {
            0 -> (callbacks as LifecycleEnforcer).update(false)
            1 -> try {
                for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                    cb.onPageScrollStateChanged(i)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
