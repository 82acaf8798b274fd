/*
 * On true, it sets RESULT_OK with an empty Intent and finishes the activity. On false, it passes
 * the activity and its common error message string to c_2.p0 and leaves the activity open.
 */
package app.contactdetail

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

internal class ResultHandler(private val activity: NumberPreviewActivity) {
    suspend fun handle(result: Boolean) {
        if (result) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        } else {
            c_2.p0(activity, activity.getString(R.string.common_error_message))
        }
    }
}
