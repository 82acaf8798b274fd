/*
 * Handles clicks on the home screen, and the kind value picks the action. Kind 0 drops the popup
 * window down from the clicked view and then styles it. Kinds 1 and 3 open the dial screen with
 * the search flag off or on. Kind 2 opens the purchase screen and kind 4 starts adding a contact.
 * Any other value flips the stored favorites layout flag.
 */
package app.binding

import addcontact.AddContactLauncher
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.priroro.contact.phonedialer.presentation.features.home.PurchaseActivity
import app.extensions.applyPopupStyle

/**
 * Click handlers of the home screen, selected by [kind].
 */
class HomeMenuClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val value: PopupWindow = activity.popupWindow.value
                value.showAsDropDown(view, -400, 0, 8388613)
                value.applyPopupStyle(activity)
            }
            1 -> {
                val intent = android.content.Intent(activity, DialActivity::class.java)
                // This key matches SearchViewModel.IS_FOR_SEARCH_OPERATION, which that view model
                // reads from its saved state as isForSearch.
                intent.putExtra("is_for_search_operation", false)
                activity.startActivity(intent)
            }
            2 -> {
                activity.startActivity(Intent(activity, PurchaseActivity::class.java))
            }
            3 -> {
                val intent = android.content.Intent(activity, DialActivity::class.java)
                intent.putExtra("is_for_search_operation", true)
                activity.startActivity(intent)
            }
            4 -> {
                AddContactLauncher.startWithNumber(activity)
            }
            else -> {
                // Toggles the favorites layout between grid and list.
                val prefs: PreferenceStore = com.bumptech.glide.c_2.U(activity)
                // The current flag is read and negated, so each click flips it; apply writes the
                // preference asynchronously.
                val newGridType = !com.bumptech.glide.c_2.U(activity).isFavoriteGridType()
                prefs.prefs.edit().putBoolean("is_favorite_grid_type", newGridType).apply()
            }
        }
    }
}
