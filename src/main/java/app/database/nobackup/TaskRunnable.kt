/*
 * Runs one deferred action chosen by an integer id, casting the untyped receiver and payload to
 * whatever types that branch needs and calling into them. A caller builds an instance with a
 * receiver, an id and a payload, then gives it to any executor or handler, and run() does all the
 * work on whichever thread runs it. The class keeps no state of its own; branches that change a
 * receiver's fields lock that receiver's own monitor. A receiver or payload of the wrong type for
 * its id fails with ClassCastException only when run() executes.
 */
package app.database.nobackup

import H2.P_2
import H2.w_2
import U1.i0_2
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.strictmode.Violation
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.calls2.CallerInfoRunnable
import app.model.CallerDetails
import app.model.ContactEntry
import app.resource.StringIds
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.google.BillingWrapper
import com.revenuecat.purchases.interfaces.Callback
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.impl.r4_2
import io.appmetrica.analytics.impl.w0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small deferred tasks, selected by [taskId], on [receiver] with [payload].
 */
class TaskRunnable(
    val receiver: Any?,
    val taskId: Int,
    val payload: Any?
) : Runnable {
    /**
     * Casts to generic types are erased at runtime, so a wrong type argument is not caught here
     * and only fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Ids with no branch of their own, such as 7, 13 or 21, fall through to the final else
        // branch, which casts the payload to Context.
        when (taskId) {
            0 -> {
                val runner = receiver as P_2
                val future: Future<*> = payload as X6.d_2<*>
                // Cancelling with true allows the future's running thread to be interrupted; when
                // the check fails, the branch does nothing.
                if (runner.q.a is R2.a_2) {
                    future.cancel(true)
                }
            }
            1 -> {
                val starter = receiver as I2.d_2
                val token = payload as w_2
                (starter.c as U1_2).H(token, 3)
            }
            2 -> (receiver as M7.m_2).a(payload as Intent)
            // If either messaging.a() or source.b throws an Exception, the exception is passed to
            // source.a.
            3 -> {
                val source = payload as j6.h_2<Any?>
                val messaging = receiver as FirebaseMessaging
                try {
                    source.b(messaging.a())
                } catch (e: Exception) {
                    source.a(e)
                }
            }
            // Uses the same pattern as the previous branch: the result goes to source.b, and any
            // Exception from task.a() or source.b goes to source.a.
            4 -> {
                val source = payload as j6.h_2<Any?>
                val task = receiver as M7.s_2
                try {
                    source.b(task.a())
                } catch (e: Exception) {
                    source.a(e)
                }
            }
            5 -> {
                val listenersList = receiver as List<*>
                val tracker = payload as N2.e_2<*>
                // Every listener receives the same tracker.e value in list order, and a listener
                // that throws stops the loop for the rest.
                for (listener in listenersList) {
                    (listener as M2.b_2<Any?>).a(tracker.e)
                }
            }
            6 -> {
                val task = receiver as Q2.t_2
                val future = payload as R2.k<Any?>
                // This is the reverse of branch 0: the future is cancelled only when task.a.a is
                // an R2.a_2, and otherwise it is given the foreground-info future from task.d.
                if (task.a.a !is R2.a_2) {
                    future.m(task.d.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            8 -> {
                val worker = receiver as ConstraintTrackingWorker
                val innerFuture = payload as X6.d_2<ListenableWorker.Result>
                // Holding worker.c makes the check of worker.d and the write to worker.e one step
                // for any other code that locks worker.c.
                synchronized(worker.c) {
                    if (worker.d) {
                        val future = worker.e
                        future.k(androidx.work.u_2())
                    } else {
                        worker.e.m(innerFuture)
                    }
                }
            }
            9 -> {
                val controller: U1.p0_2 = receiver as U1.l
                val operation = payload as i0_2
                controller.a(operation)
            }
            10 -> {
                val violation = payload as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (receiver as String?), violation)
                // The violation is rethrown after logging, so the thread running this branch ends
                // with that exception; the receiver is used only as text in the log message and
                // may be null.
                throw violation
            }
            // Passing false tells the job scheduler that the job does not need to be rescheduled.
            11 -> (receiver as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            12 -> {
                val binding = receiver as DialerCallBinding
                val number = payload as Ref.ObjectRef<*>
                binding.durationText.setText(number.element as CharSequence?)
            }
            14 -> {
                val args = arrayOfNulls<Any>(1)
                val picker = receiver as com.google.android.material.datepicker.x_2
                val layout: TextInputLayout = picker.a
                val context: Context = layout.context
                val invalidFormat = context.getString(k6.k.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(k6.k.mtrl_picker_invalid_format_use),
                    (payload as String).replace(' ', '\u00a0')
                )
                val example = context.getString(k6.k.mtrl_picker_invalid_format_example)
                val date = Date(com.google.android.material.datepicker.B_2.d().timeInMillis)
                args[0] = picker.c.format(date).replace(' ', '\u00a0')
                // The error has three lines: the invalid-format message, the expected pattern and
                // a sample date built from the current time. Spaces in both the pattern and the
                // sample become no-break spaces, so "MM dd yyyy" cannot wrap in the middle. args
                // holds the single value for the example string's format placeholder.
                layout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, *args)
                picker.j.getError()
                picker.i.a()
            }
            // Branches 15 to 19 pass the receiver and payload unchanged as arguments to static
            // helpers.
            15 -> `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(
                receiver as l3.b_2,
                payload as Callback<Boolean>
            )
            16 -> Dispatcher.b(receiver as Runnable, payload as Dispatcher)
            17 -> DiagnosticsTracker.a(receiver as DiagnosticsTracker, payload as DiagnosticsEntry)
            18 -> BillingWrapper.c(receiver as l3.j_2, payload as BillingWrapper)
            19 -> BillingWrapper.f(receiver as Kb.b_2, payload as PurchasesError)
            20 -> {
                val activity: m1.k = receiver as d.m_2
                val dispatcher = payload as d.z_2
                // The observer is built from the dispatcher, the constant 1 and the activity, then
                // registered with activity.a_3.
                val observer = Y1.e_2(dispatcher, 1, activity)
                activity.a_3.a(observer)
            }
            22 -> {
                val provider = receiver as g7.l<Any?>
                val delegate = payload as F7.b_2<Any?>
                // provider.b still holds the sentinel g7.l.d until the first delegate is set, so a
                // second call throws here.
                if (provider.b !== g7.l.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: F7.a_2<Any?>
                synchronized(provider) {
                    handler = provider.a
                    provider.a = null
                    provider.b = delegate
                }
                // The handler is taken and cleared under the lock but called after the lock is
                // released, so its code never runs while holding the provider's monitor.
                handler.f(delegate)
            }
            23 -> {
                val setProvider = receiver as g7.k<Any?>
                val provider = payload as F7.b_2<Any?>
                synchronized(setProvider) {
                    // While setProvider.b is null, the provider itself is queued in setProvider.a;
                    // after that, its value is fetched at once with get() and added to
                    // setProvider.b.
                    if (setProvider.b == null) {
                        setProvider.a.add(provider)
                    } else {
                        setProvider.b.add(provider.get())
                    }
                }
            }
            24 -> {
                val tagger = receiver as h1.B_2
                val views = payload as Array<View>
                // A tag id of -1 turns off that step. Each view gets its own System.nanoTime()
                // reading, because the clock is read once per view.
                if (tagger.p != -1) {
                    for (view in views) {
                        view.setTag(tagger.p, System.nanoTime())
                    }
                }
                if (tagger.q != -1) {
                    for (view in views) {
                        view.setTag(tagger.q, null)
                    }
                }
            }
            25 -> {
                val factory = receiver as h7.a_2
                // The priority and strict-mode policy apply to the current thread, so the payload
                // runs under them, and they stay set on that thread afterwards.
                android.os.Process.setThreadPriority(factory.c)
                val policy: StrictMode.ThreadPolicy? = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }
            26 -> {
                val callable = receiver as Callable<*>
                val holder = payload as Y5.P_2
                // A successful result goes to j, while an Exception from the callable or from j
                // itself goes to k.
                try {
                    val value = callable.call()
                    (holder.a_3 as h7.g_2).j(value)
                } catch (e: Exception) {
                    (holder.a_3 as h7.g_2).k(e)
                }
            }
            27 -> D0_2.a(receiver as D0_2, payload as PluginErrorDetails)
            28 -> (receiver as io.appmetrica.analytics.impl.p0_2).a(payload as r4_2)
            else -> w0_2.a(receiver as w0_2, payload as Context)
        }
    }
}
