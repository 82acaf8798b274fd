/*
 * Handles the get-started screen's button. Each press first slides the bottom bar down by its own
 * height while fading it out over 200 ms. On the first pager page, it records privacy acceptance
 * and moves to page 1. On any later page, it leaves for the language picker or the home screen.
 * Only kind 13 does anything.
 */
package app.ui.listeners

import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import android.content.Intent
import android.view.View
import app.calls2.ViewActionRunnable
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity

/**
 * The get-started Next / Start click, moved out of the merged OnClickDispatcher (its kind 13);
 * target is the GetStartedActivity.
 */
class GetStartedClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            13 -> {
                val activity = target as GetStartedActivity
                val llBottom = activity.binding.llBottom

                // Animate bottom layout out
                llBottom.animate()
                    .translationY(llBottom.height.toFloat())
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(
                        ViewActionRunnable(llBottom, 5)
                    )

                // Page 0 is the first page; every other index counts as the last step.
                if (activity.binding.viewPager.currentItem == 0) {
                    // apply() writes the flag in the background, so the click does not wait on
                    // disk.
                    c_2.U(activity).prefs.edit().putBoolean("is_privacy_accept", true).apply()

                    // Move to next page
                    activity.binding.viewPager.currentItem = 1
                    // Both labels read "Start" once page 1 is showing, so the next press takes the
                    // else branch.
                    activity.binding.tvDummyText.text = "Start"
                    activity.binding.tvContinue.text = "Start"
                } else {
                    // The flag reads false when it has never been written.
                    val isSecondTime = c_2.U(activity).prefs.getBoolean("IS_SECOND_TIME_OPEN_APP", false)

                    // The language picker opens only if the second-open flag is true and no
                    // language is stored yet. For example, (true, false) goes to
                    // LanguageSelectActivity, while (false, either) goes to HomeActivity.
                    if (isSecondTime && !c_2.U(activity).prefs.getBoolean("is_language_selected", false)) {
                        val intent = Intent(activity, LanguageSelectActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        val intent = Intent(activity, HomeActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK clears the current task so HomeActivity
                            // becomes its root, and Back cannot return here.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
