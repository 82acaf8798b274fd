/*
 * Handles the rating dialog's buttons by action code. 0 dismisses. 1 stores is_rate_app as true,
 * calls c_2.g0 or c_2.i0 depending on the rating, then dismisses. Any other code dismisses and
 * finishes the host activity along with those below it that share its affinity.
 */
package app.binding

import android.view.View

class RatingDialogClickListener(
    private val dialog: RatingDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (action) {
            0 -> {

                this@RatingDialogClickListener.dialog.dismiss()
            }
            1 -> {
                this@RatingDialogClickListener.dialog.config.prefs.edit().putBoolean(
                    "is_rate_app",
                    true
                ).apply()
                // Ratings above 3.0 take the first branch; exactly 3.0 takes the else.
                if (this@RatingDialogClickListener.dialog.binding.ratingBar.rating > 3.0f) {
                    com.bumptech.glide.c_2.g0(this@RatingDialogClickListener.dialog.fragmentActivity)
                } else {
                    com.bumptech.glide.c_2.i0(this@RatingDialogClickListener.dialog.fragmentActivity)
                }
                this@RatingDialogClickListener.dialog.dismiss()
            }
            else -> {

                this@RatingDialogClickListener.dialog.dismiss()
                this@RatingDialogClickListener.dialog.fragmentActivity.finishAffinity()
            }
        }

    }
}
