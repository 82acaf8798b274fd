/*
 * Adapts c_2 ad callbacks to one of two banner modes, chosen by the runtime type of source. With a
 * w0_2 source, each callback goes to listener under a lock on container, and the load and failure
 * callbacks first pass the remote response info into the w0_2's v_2. Otherwise the callbacks drive
 * a FrameLayout directly: failure hides it and sets the AdSlot's failedFlag, and success shows it
 * and sets loadedFlag.
 */
package app.banner

import ads.AdSlot
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import g5.c_2
import g5.i_2
import g5.m_2
import g5.v_2
import kotlin.jvm.internal.Ref
import m5.J_2
import m5.q0_2
import m5.w0_2

// Built from a w0_2 it forwards every callback to the delegate in [listener];
// built from a banner container it shows or hides that container instead.
class BannerAdListenerWrapper : c_2 {
    /**
     * In w0_2 mode this holds a c_2 delegate, which starts as null, so callbacks are dropped until
     * it is set. In container mode it holds an AdSlot. The casts in each callback depend on this.
     */
    var listener: kotlin.Any? = null
    var container: kotlin.Any? = null
    var source: kotlin.Any? = null

    constructor(source: w0_2) : super() {
        this.source = (source as kotlin.Any)
        // A fresh private object serves as the lock that guards listener.
        this.container = kotlin.Any()
        this.listener = null
    }

    constructor(
        layout: FrameLayout,
        adSlot: AdSlot?,
        adView: i_2
    ) : super() {
        container = layout
        listener = adSlot
        source = adView
    }

    /**
     * This forwards only when source is a w0_2 and does nothing in container mode. a, c and f
     * follow the same pattern.
     */
    override fun M() {
        when (this.source) {
            is w0_2 -> synchronized(this.container!!) {
                if (listener != null) (listener as c_2).M()
            }

            else -> {}
        }
    }

    override fun a() {
        when (this.source) {
            is w0_2 -> synchronized(this.container!!) {
                if (listener != null) (listener as c_2).a()
            }

            else -> {}
        }
    }

    override fun c() {
        when (this.source) {
            is w0_2 -> synchronized(this.container!!) {
                if (listener != null) (listener as c_2).c()
            }

            else -> {}
        }
    }

    override fun f() {
        when (this.source) {
            is w0_2 -> synchronized(this.container!!) {
                if (listener != null) (listener as c_2).f()
            }

            else -> {}
        }
    }

    override fun b(
        error: m_2?
    ) {
        when (this.source) {
            is w0_2 -> {
                // The response info is read from the remote service before the delegate hears of
                // the failure. If the service is null or the call throws RemoteException, null is
                // passed to v_2.a.
                val responseInfo: v_2 = (source as w0_2).c
                var response: q0_2? = null
                val service: J_2? = (this.source as w0_2).i
                if (service != null) {
                    try {
                        response = service.q()
                    } catch (e: RemoteException) {
                        q5.i_2.i("#007 Could not call remote method.", e)
                    }
                }
                responseInfo.a(response)
                synchronized(this.container!!) {
                    if (listener != null) (listener as c_2).b(error)
                }
            }

            else -> {
                (container as FrameLayout).visibility = View.GONE
                // The flag is only ever set to true, so repeated failures leave it true. A null
                // AdSlot skips this step.
                if ((listener as AdSlot?) != null) {
                    val flag = (listener as AdSlot?)!!.failedFlag as Ref.BooleanRef
                    if (!flag.element) {
                        flag.element = true
                    }
                }
            }
        }
    }

    override fun e() {
        when (this.source) {
            is w0_2 -> {
                val responseInfo: v_2 = (source as w0_2).c
                var response: q0_2? = null
                val service: J_2? = (this.source as w0_2).i
                if (service != null) {
                    try {
                        response = service.q()
                    } catch (e: RemoteException) {
                        q5.i_2.i("#007 Could not call remote method.", e)
                    }
                }
                responseInfo.a(response)
                synchronized(this.container!!) {
                    if (listener != null) (listener as c_2).e()
                }
            }

            else -> {
                val adState = (source as i_2).a
                var collapsible: Boolean
                try {
                    val service: J_2? = adState.i
                    // This is true only when the remote service exists and its i0 call returns
                    // true. A RemoteException counts as not collapsible.
                    collapsible = service != null && service.i0()
                } catch (e: RemoteException) {
                    q5.i_2.i("#007 Could not call remote method.", e)
                    collapsible = false
                }

                Log.i("collapsible collapsible", "The last loaded banner is ${if (collapsible) "" else "not "}collapsible.")

                (container as FrameLayout).visibility = View.VISIBLE

                // If loadedFlag cannot be read as a BooleanRef, the exception is printed. The
                // container has already been made visible above.
                if ((listener as AdSlot?) != null) {
                    try {
                        val flag = (listener as AdSlot?)!!.loadedFlag as Ref.BooleanRef
                        if (!flag.element) {
                            flag.element = true
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        }
    }
}
