package app.ui2

import D0.f1_2
import kotlinx.coroutines.launch

class GestureNode : i0.o_2(), f1_2 {

    lateinit var channel: G.l

    var currentHandle: G.h_2? = null

    suspend fun awaitHandle() {
        if (currentHandle == null) {
            val handle = G.h_2()
            channel.a(handle)
            currentHandle = handle
        }
    }

    suspend fun releaseHandleSuspending() {
        currentHandle?.let { token ->
            channel.a(G.i_2(token))
            currentHandle = null
        }
    }

    /**
     * Non-suspending counterpart for w and u0, which cannot suspend, so it sends through channel.b
     * instead of channel.a.
     */
    fun releaseHandle() {
        currentHandle?.let { token ->
            channel.b(G.i_2(token))
            currentHandle = null
        }
    }

    override fun t(
        pointerEvent: y0.j_2,
        pass: y0.k,
        bounds: Long
    ) {
        // Only the Main pass reacts, so one event starts at most one coroutine.
        if (pass != y0.k.Main) return
        if (y0.m_2.a(pointerEvent.c, 4)) {
            p0().launch {
                pressCoroutine()
            }
        } else if (y0.m_2.a(pointerEvent.c, 5)) {
            p0().launch { releaseCoroutine() }
        }
    }

    override fun w() {
        releaseHandle()
    }

    override fun u0() = releaseHandle()
}
