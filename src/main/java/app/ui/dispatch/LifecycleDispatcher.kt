/*
 * Adapts several kinds of lifecycle callback to one LifecycleEventObserver, and kind decides how
 * onStateChanged treats the target and delegate pair. Kind 2 forwards each event to a
 * DefaultLifecycleObserver and then to an optional next observer. Kind 0 places a fragment once
 * the fragment manager allows it, and kind 1 cancels a Handler runnable on destroy. Kind 3 starts
 * an AdsLogObserver on start, and any other kind hands event lists from cached class info to
 * b_2.a. Among these constructors, only the three-argument one can build kinds 1 and 3.
 */
package app.ui.dispatch

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.E_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdsLogObserver

class LifecycleDispatcher : LifecycleEventObserver {

    val kind: Int
    val target: Any?
    val delegate: Any?

    constructor(target: Any?, kind: Int, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * next receives every event after the DefaultLifecycleObserver has handled it, and it may be
     * null.
     */
    constructor(observer: DefaultLifecycleObserver, next: LifecycleEventObserver?) {
        this.kind = 2
        this.target = observer
        this.delegate = next
    }

    constructor(target: Any) {
        this.kind = 4
        this.target = target
        // Reuse the cached callback info for the target's class, or build it
        val cache = androidx.lifecycle.d_2.c
        val targetClass = target.javaClass
        val info = cache.a[targetClass] as androidx.lifecycle.b_2?
        this.delegate = info ?: cache.a(targetClass, null)
    }

    constructor(name: CallbackName, holder: PageViewHolder) {
        this.kind = 0
        this.target = holder
        this.delegate = name
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            2 -> {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> (target as DefaultLifecycleObserver).onCreate(source)
                    Lifecycle.Event.ON_START -> (target as DefaultLifecycleObserver).onStart(source)
                    Lifecycle.Event.ON_RESUME -> (target as DefaultLifecycleObserver).onResume(source)
                    Lifecycle.Event.ON_PAUSE -> (target as DefaultLifecycleObserver).onPause(source)
                    Lifecycle.Event.ON_STOP -> (target as DefaultLifecycleObserver).onStop(source)
                    Lifecycle.Event.ON_DESTROY -> (target as DefaultLifecycleObserver).onDestroy(source)
                    // ON_ANY is rejected before the delegate line, so the optional next observer
                    // never receives it.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                if (delegate != null) (delegate as LifecycleEventObserver).onStateChanged(source, event)
            }
            0 -> {
                delegate as CallbackName
                // While the fragment manager's state is saved, this observer stays registered and
                // tries again on a later event.
                if (!delegate.fragmentManager.isStateSaved()) {
                    // The observer is removed before placing, so placement runs at most once. If
                    // the container is not attached, nothing is placed and no retry follows.
                    source.lifecycle.removeObserver(this)
                    target as PageViewHolder
                    if ((target.container as FrameLayout).isAttachedToWindow) {
                        delegate.placeFragment(target)
                    }
                }
            }
            3 -> {
                if (event == Lifecycle.Event.ON_START) {
                    target as E_2
                    target.f(this)
                    delegate as AdsLogObserver
                    delegate.start()
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    target as android.os.Handler
                    // Drops the pending runnable so that it cannot run after the owner is
                    // destroyed.
                    target.removeCallbacks(delegate as Runnable)
                    source.lifecycle.removeObserver(this)
                }
            }
            else -> {
                val handlers = (delegate as androidx.lifecycle.b_2).a
                val callList = handlers[event] as List<*>?
                val start = source
                val observer = target
                androidx.lifecycle.b_2.a(callList, start, event, observer)
                // Both calls receive the same concrete event, so ON_ANY entries still see which
                // event fired. A missing list arrives as null.
                androidx.lifecycle.b_2.a(handlers[Lifecycle.Event.ON_ANY] as List<*>?, start, event, observer)
            }
        }
    }
}
