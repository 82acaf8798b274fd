/*
 * Runs one deferred action chosen by the integer kind, casting the untyped target to the type that
 * branch expects and calling into it. Both fields are fixed at construction, so a given instance
 * performs the same action every time it is run. As a Runnable it can be handed to a handler or
 * executor. A target whose type does not match its kind throws ClassCastException when run.
 */
package app.ui.dispatch2

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import app.ui.animation.PreDrawHandler
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.SplashActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.e.Q_2
import com.microsoft.clarity.f.M_2
import com.microsoft.clarity.f.q_2
import com.simplemobiletools.commons.views.FingerprintTab
import app.getstarted.PermissionFragment
import io.appmetrica.analytics.impl.f2_2
import io.appmetrica.analytics.impl.m1_2
import tasks.DeferredTask
import tasks.FlagHolder

// Runs one of several deferred actions, chosen by kind, on the given target.
class TaskDispatcher(
    val kind : Int,
    val target : Any
) : Runnable {

    override fun run() {

        // Kinds 6 and 12, and any value outside 0 to 14, fall to the else branch, which treats
        // target as a CarouselLayoutManager.
        when (kind) {

            0 -> AppInitializer.initialize(target as AppInitializer)
            1 -> (target as io.appmetrica.analytics.impl.e_2).a()
            2 -> f2_2.a(target as f2_2)
            3 -> m1_2.a(target as Array<Any>)
            4 -> (target as m1_2).e()
            5 -> Q_2.a(target as Q_2)
            7 -> M_2.a(target as M_2)
            8 -> q_2.b(target as q_2)
            9 -> {

                val task = target as DeferredTask

                // The started flag makes a repeated run of the same task do nothing, so one task
                // raises the shared counter at most once.
                if (!task.started) {

                    task.started = true

                    val counter = task.refCounter

                    // Holding the counter's lock keeps the increment and the check together, so
                    // onActive runs only when the count becomes 1: two tasks starting give counts
                    // 1 then 2, with one onActive call.
                    synchronized(counter) {
                        counter.count++
                        if (counter.count == 1) {
                            counter.onActive()
                        }
                    }
                }
            }
            10 -> (target as FlagHolder).flag = true
            11 -> {

                val activity = target as GetStartedActivity

                val animatedCard = activity.binding.animatedCard

                // The listener runs before the card's next draw pass.
                animatedCard.viewTreeObserver.addOnPreDrawListener(PreDrawHandler(2, animatedCard))
            }
            13 -> (target as FingerprintTab).b()
            14 -> {

                val fragment = target as PermissionFragment

                // Throws NullPointerException if the fragment's binding is null.
                val binding = fragment.binding!!

                val llDisplayOverLay = binding.llDisplayOverLay as LinearLayout

                PermissionFragment.handleOptionClick(fragment, llDisplayOverLay)

                val bundle = Bundle()
                // An empty Bundle is passed with the event name after the overlay option has been
                // handled.
                FirebaseAnalytics.getInstance(fragment.S()).a(bundle, "pc_permission_screen_overlay_accepted")
            }

            else -> (target as CarouselLayoutManager).j0()
        }
    }
}
