package ui.helpers

import androidx.activity.OnBackPressedCallback
import app.binding.RatingDialogFragment
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity

/** DispatchingLambda's kind 19 (HomeActivity's back press), moved into a class of its own. */
class HomeBackPress(private val activity: HomeActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // Order matters: first return to the first page, then ask for a rating once, and otherwise
        // close the task.
        if (activity.binding.viewPager.currentItem != 0) {
            activity.binding.viewPager.setCurrentItem(0)
        } else if (!com.bumptech.glide.c_2.U(activity).prefs.getBoolean(
                "is_rate_app",
                false
            )
        ) {
            // The flag is saved before the dialog is shown, so the prompt appears at most
            // once.
            com.bumptech.glide.c_2.U(activity).prefs.edit().putBoolean("is_rate_app", true)
                .apply()
            val ratingDialogFragment = RatingDialogFragment()
            ratingDialogFragment.show(activity.supportFragmentManager, "")
        } else {
            activity.finishAffinity()
        }
    }
}
