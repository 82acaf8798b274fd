/*
 * Starts an ACTION_SEND intent that carries the message as plain-text EXTRA_TEXT, with no chooser
 * around it, so the system picks the receiving app.
 */
package app.contactdetail

import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity

internal class ShareTextAction(private val activity: NumberPreviewActivity) {
    suspend fun share(message: String) {
        activity.startActivity(
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, message)
                type = "text/plain"
            },
        )
    }
}
