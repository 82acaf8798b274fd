/*
 * Builds the Intent that opens the call screen, with the "hideBtns" extra set to false.
 */
package app.calls2

import android.content.Context
import android.content.Intent
import android.util.Log
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity

object CallIntentFactory {
    fun getStartIntent(companion: CallActivity.Companion, context: Context): Intent {
        Log.e("call", "getStartIntent: ")
        val intent = Intent(context, CallActivity::class.java).putExtra(
            "hideBtns",
            false
        )
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
        // Activity, such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

}
