/*
 * A Runnable with three untyped slots and a selector whose branches cast the slots and do one job
 * each. These jobs are: reporting a finished worker to its processor's listeners under a lock,
 * processing an intent and then always completing a completion source, starting emoji font
 * metadata loading on a given executor, ending a view transition before completing its effect, and
 * chaining a task produced by a Callable into a completion source. The remaining branches pass
 * their slots to library helpers. Kinds without a branch make run do nothing.
 */
package app.database.nobackup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.provider.Settings
import android.telecom.Call
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.calls2.UiUpdateTask
import app.getstarted.PermissionFragment
import app.resource.StringIds
import app.ui.binding2.DialerCallBinding
import app.ui.permissions.AppOpsChangeListener
import callbacks.ClickCallback
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.priroro.contact.phonedialer.presentation.features.splash.OverlayPermissionActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.clarity.ClarityConfig
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.n_2
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import config.ResultKt
import contacts.ContactEntry
import effects.AnimationEffect
import effects.EffectsController
import emoji.EmojiFontLoader
import emoji.FontMetadataLoader
import emoji.LoadCallback
import extensions.callState
import extensions.setVisibleIf
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.impl.m1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import listutils.itemOrNull
import loaders.CollectionUtils
import messaging.IntentProcessor
import tasklisteners.ForwardingListener
import tasks.CompletionSource
import tasks.PendingTask
import util.ResultFuture
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

@Suppress("UNCHECKED_CAST")
class TaskRunnable2(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * The when has no else, so kinds 5 to 8, 14 and anything above 15 return without any effect.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Reports a finished worker to the listeners; a failed future counts as reschedule
                val listPtr   = primary as WorkProcessor
                val resolver  = secondary as ResultFuture
                val completer = tertiary as WorkerWrapper
                // get blocks until the future finishes; a true result, an interruption or an
                // execution failure all give true.
                val success = try {
                    resolver.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                // Removal, logging and notification all happen under the processor's lock, so
                // other holders of that lock see them together.
                synchronized(listPtr.lock) {
                    val worker = WorkIds.generationalIdOf(completer.workSpec)
                    val id = worker.workSpecId
                    // The worker is removed only if the registered entry is this same wrapper
                    // instance, so a newer wrapper under the same id stays.
                    if (listPtr.getWorker(id) === completer) listPtr.removeWorker(id)
                    androidx.work.y_2.d().a(WorkProcessor.TAG,
                        "${WorkProcessor::class.java.simpleName} $id executed; reschedule = $success")
                    val it = listPtr.listeners.iterator()
                    // Every listener gets the generational id and the reschedule flag.
                    while (it.hasNext()) it.next().onExecuted(worker, success)
                    Unit
                }
            }
            1 -> {
                val binder    = primary as IntentProcessor
                val reason    = secondary as Intent
                val completer = tertiary as CompletionSource
                try {
                    // If processIntent throws, the finally block still completes the source with
                    // null, and the exception then leaves run.
                    binder.processIntent(reason)
                } finally {
                    completer.setResult(null)
                }
            }
            2 -> {
                val proxy    = primary as EmojiFontLoader
                val cause    = secondary as CollectionUtils
                val executor = tertiary as ThreadPoolExecutor
                try {
                    // A missing provider raises the RuntimeException, which the catch below
                    // reports to the callback.
                    val provider = ResultKt.create(proxy.context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device.")
                    val state = provider.metadataLoader as FontMetadataLoader
                    // The executor is stored under the loader's lock before load starts, so the
                    // load sees it.
                    synchronized(state.lock) { state.executor = executor }
                    provider.metadataLoader.load(LoadCallback(cause, executor))
                } catch (t: Throwable) {
                    // Any failure is reported and the executor is shut down; on success the
                    // executor is left running for the load.
                    cause.onFailed(t)
                    executor.shutdown()
                }
            }
            3 -> {
                val parent = primary as ViewGroup
                val target = secondary as View
                val plan   = tertiary as AnimationEffect
                // The transition is ended before the effect is marked complete on its controller.
                parent.endViewTransition(target)
                (plan.operation.controller as EffectsController).completeEffect(plan)
            }
            4 -> {
                val service  = primary as GoogleDeviceIdentifiersFetcher
                val application      = secondary as Application
                val callback = tertiary as ClickCallback
                GoogleDeviceIdentifiersFetcher.a(service, application, callback)
            }
            9 -> {
                val lifecycle = primary as n_2
                val runnable  = secondary as Runnable
                val completer = tertiary as n_2
                n_2.a(lifecycle, runnable, completer)
            }
            10 -> {
                val application = primary as Application
                val cfg      = secondary as ClarityConfig
                val action   = tertiary as com.microsoft.clarity.g.e_2
                com.microsoft.clarity.a.F_2.a(application, cfg, action)
            }
            11 -> {
                val proxy  = primary as D0_2
                val info   = secondary as PluginErrorDetails
                val failure = tertiary as String
                D0_2.a(proxy, info, failure)
            }
            12 -> {
                val service  = primary as m1_2
                val context      = secondary as Context
                val config = tertiary as AppMetricaConfig
                service.b(context, config)
            }
            13 -> {
                val producer = primary as Callable<*>
                val executor = secondary as Executor
                val pending  = tertiary as CompletionSource
                try {
                    // The Callable runs on the thread running this runnable, and a result that is
                    // not a PendingTask fails the cast and goes to the catch.
                    val delegate = producer.call() as PendingTask<Any?>
                    // The pending task's completion is forwarded to the completion source by a
                    // ForwardingListener of kind 2 on the given executor.
                    delegate.addCompleteListener(executor, ForwardingListener(2, pending))
                } catch (t: Exception) {
                    // Only Exceptions are caught, so an Error thrown by the Callable leaves run
                    // without completing the source.
                    pending.setException(t)
                }
            }
            15 -> {
                val pm = primary
                val saltLen=secondary
                val list=tertiary

                // The permission array, the result array and the activity are cast in slot order
                // before being passed on.
                PermissionsActivity.a(pm as Array<String>,saltLen as IntArray,(list  as PermissionsActivity))
            }
        }
    }
}
