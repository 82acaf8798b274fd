package app.ui.dispatch2

import android.content.Intent
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.SplashActivity

// The start's deferred action, moved out of the merged TaskDispatcher (its kind 12): the splash
// screen goes on to GetStartedActivity.
class StartTask(
    val kind : Int,
    val target : Any
) : Runnable {

    override fun run() {

        when (kind) {
            12 -> {

                val activity = target as SplashActivity

                activity.startActivity(Intent(activity, GetStartedActivity::class.java))
                // Finishing the splash screen removes it from the back stack, so Back from the
                // next screen does not return to it.
                activity.finish()
            }
        }
    }
}
