/*
 * Wraps one target object and, depending on the constructor, acts as a consent map, a session
 * starter, a menu callback forwarder, a PrintStream writer, a RecyclerView position updater, an ad
 * request editor, or an inset and swipe handler. Most methods cast target to the one type they
 * need, so a caller may only use methods that match what was stored, or the cast fails. kind is
 * read in the no-target constructor and in toString. For kind 1, toString writes the consent
 * EnumMap as '1' plus one code character per v0_2 value, and fromString reads that same layout
 * back. The session methods share state through the i1_2 target: the timeout checks set its n flag
 * and startSession sets it back to false.
 */
package app.calls2

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import app.analytics.cache.K_2
import app.analytics.cache.a0_2
import app.analytics.cache.i1_2
import app.analytics.cache.l0_2
import app.analytics.cache.u1_2
import app.analytics.cache.v0_2
import app.analytics.cache.y1_2
import freemarker.template.TemplateException
import java.io.PrintStream
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.Objects
import m5.u0_2
import n2.S
import n2.T_2
import n2.i0_2
import n2.q0_2
import app.wrappers.E0_2
import y1.D0_2

class TaggedDelegate : y1_2, hb.e_2, l3.d_2, k7.a_2, P3.a_2, y1.r_2, q0_2, z1.u_2, p.w_2, p.j_2, s6.a_2 {

    // Selects which of the merged behaviours this instance provides.
    val kind: Int
    /**
     * Shared receiver for the methods. A method whose cast type differs from what was stored here
     * fails at the cast.
     */
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(measurement: a0_2) {
        kind = 2
        K5.E_2.i(measurement)
        target = measurement
    }

    constructor(map: EnumMap<v0_2, f6.h_2>) {
        kind = 1
        // The entries are copied into a fresh EnumMap, so later setConsent calls change this
        // instance's map and not the caller's.
        val consents = EnumMap<v0_2, f6.h_2>(v0_2::class.java)
        target = consents
        consents.putAll(map)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 stores a new u0_2 and adds the fixed string to its d collection, which
        // updateAdParams may later remove. Kind 28 leaves target null. Any other kind gets an
        // empty consent map, which is the fallback that fromString returns.
        when (kind) {
            6 -> {
                val request = u0_2()
                target = request
                request.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            28 -> {
                target = null
            }
            else -> {
                target = EnumMap<v0_2, f6.h_2>(v0_2::class.java)
            }
        }
    }

    companion object {
        // Parses the "1"-prefixed consent string written by toString().
        @JvmStatic
        fun fromString(s: String): TaggedDelegate {
            val map = EnumMap<v0_2, f6.h_2>(v0_2::class.java)
            // Anything not starting with '1', or not longer than the number of v0_2 values, yields
            // an empty kind-1 map rather than an error.
            if (s.length > v0_2.values().size && s[0] == '1') {
                // Index 0 holds the '1' prefix, so the n-th v0_2 value reads the character at n+1.
                // With three values, the length check requires at least four characters, so
                // indices 1 to 3 exist, and any extra trailing characters are ignored.
                var index = 1
                for (type in v0_2.values()) {
                    val code = s[index]
                    index++
                    var source = f6.h_2.UNSET
                    // The first f6.h_2 whose a equals the character wins. A character that matches
                    // none leaves the type UNSET.
                    for (candidate in f6.h_2.values()) {
                        if (candidate.a == code) {
                            source = candidate
                            break
                        }
                    }
                    map[type] = source
                }
                return TaggedDelegate(map)
            }
            return TaggedDelegate(1)
        }
    }

    /**
     * Calls k with the pivot's two n0.e_2 components, then b with the scale factors, then k with
     * the negated components. For a pivot of (10, 20) that is k(10, 20), b(sx, sy), k(-10, -20),
     * so b is bracketed between opposite offsets.
     */
    fun transformAt(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as U5.e_2).l()
        canvas.k(n0.e_2.d(pivot), n0.e_2.e(pivot))
        canvas.b(scaleX, scaleY)
        canvas.k(-n0.e_2.d(pivot), -n0.e_2.e(pivot))
    }

    fun checkSessionTimeout() {
        val tracker = target as i1_2
        tracker.C()
        val state = tracker.A()
        if (state.I(System.currentTimeMillis())) {
            tracker.A().n.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                tracker.l().o.h("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Returns false for the presenter's own root menu c. Any other menu must be a p.D_2: its A.a
     * is stored in presenter.y before the call is forwarded to presenter.e. If e is null, the
     * result is false.
     */
    override fun D(menu: p.l): Boolean {
        val presenter = target as q.k
        val rootMenu = presenter.c
        if (menu === rootMenu) {
            return false
        }
        presenter.y = (menu as p.D_2).A.a
        val callback = presenter.e
        if (callback != null) {
            return callback.D(menu)
        }
        return false
    }

    fun onSessionActivity(timeMillis: Long, flag: Boolean) {
        val tracker = target as i1_2
        tracker.C()
        tracker.J()
        if (tracker.A().I(timeMillis)) {
            tracker.A().n.a(true)
            (tracker.b as l0_2).n().L()
        }
        tracker.A().r.b(timeMillis)
        if (tracker.A().n.b()) {
            startSession(timeMillis)
        }
    }

    /**
     * -30 maps to TCF, -20 and 0 to API, -10 to MANIFEST, and 30 to INITIALIZATION. Any other
     * code, such as 10, stores UNSET and overwrites the previous entry.
     */
    fun setConsentFromCode(type: v0_2, code: Int) {
        var source = f6.h_2.UNSET
        when (code) {
            -30 -> source = f6.h_2.TCF
            -20 -> source = f6.h_2.API
            -10 -> source = f6.h_2.MANIFEST
            0 -> source = f6.h_2.API
            30 -> source = f6.h_2.INITIALIZATION
        }
        setConsent(type, source)
    }

    /**
     * Works only when target holds the consent EnumMap, whether from the map constructor or a
     * default kind. An existing entry for type is replaced.
     */
    fun setConsent(type: v0_2, source: f6.h_2) {
        (target as EnumMap<v0_2, f6.h_2>)[type] = source
    }

    /**
     * Returns true only when the service's b is empty and its log's K(3) is true. A non-empty b
     * returns false without touching the log.
     */
    fun shouldSkipInit(): Boolean {
        val service = target as l0_2
        if (TextUtils.isEmpty(service.b)) {
            val log: K_2 = service.i
            l0_2.e(log)
            if (log.K(3)) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing unless the service's g() is true. The session id is timeMillis in whole
     * seconds, so 5,999 ms gives 5. The id is recorded under "_sid" and in s, n is set to false,
     * and an "_s" event carries the id. A non-empty value from x is also sent as "_ffr" in an
     * "_ssr" event.
     */
    fun startSession(timeMillis: Long) {
        val tracker = target as i1_2
        tracker.C()
        val service = tracker.b as l0_2
        if (!service.g()) {
            return
        }
        tracker.A().r.b(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = tracker.l()
        log.o.g(elapsedRealtime, "Session started, time")
        val sessionId = timeMillis / 1000L
        tracker.D().K(timeMillis, sessionId, "auto", "_sid")
        tracker.A().s.b(sessionId)
        tracker.A().n.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        tracker.D().J(timeMillis, bundle, "auto", "_s")
        val referrer = tracker.A().x.h()
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            tracker.D().J(timeMillis, referrerBundle, "auto", "_ssr")
        }
    }

    /**
     * With an empty appId, the event is logged as a warning when scion.l exists and is silently
     * dropped when l is null. Otherwise an A5.a_2 built from this delegate and the arguments is
     * passed to q().L.
     */
    override fun a(appId: String, name: String, bundle: Bundle?) {
        val scion = target as u1_2
        if (TextUtils.isEmpty(appId)) {
            val service = scion.l
            if (service != null) {
                val log: K_2 = service.i
                l0_2.e(log)
                log.g.g(name, "AppId not known when logging event")
                return
            }
        } else {
            scion.q().L(A5.a_2(this, appId, name, bundle))
        }
    }

    override fun b(bundle: Bundle) {
        (target as d7.a_2).a("clx", "_ae", bundle)
    }

    /**
     * A freemarker TemplateException prints itself through its own c method. Any other throwable
     * prints a standard stack trace. Both write to the PrintStream target.
     */
    override fun c(e: Throwable) {
        val out = target as PrintStream
        if (e is TemplateException) {
            e.c(out)
        } else {
            e.printStackTrace(out)
        }
    }

    /**
     * For a p.D_2 menu, c(false) is called on z.k() first. The close is then forwarded to the
     * presenter's e callback when one is set.
     */
    override fun d(menu: p.l, allMenusAreClosing: Boolean) {
        if (menu is p.D_2) {
            menu.z.k().c(false)
        }
        val callback = (target as q.k).e
        if (callback != null) {
            callback.d(menu, allMenusAreClosing)
        }
    }

    /**
     * The bundle is stored in request.b under the AdMob adapter class name. When the bundle's
     * "_emulatorLiveAds" flag is true, the fixed string added by the kind-6 constructor is removed
     * from d.
     */
    fun updateAdParams(bundle: Bundle) {
        val request = target as u0_2
        val name = AdMobAdapter::class.java.name
        request.b.putBundle(name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            request.d.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * If behavior.s accepts the view, the view is shifted one full width sideways and made fully
     * transparent. With d == 0 under RTL (layoutDirection 1) or d == 1 under LTR, it moves left
     * (width 300 gives offset -300). Every other combination moves right.
     */
    override fun f(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.s(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            val dismissToLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl)
            view.offsetLeftAndRight(if (dismissToLeft) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * The result is the view's top minus b's top and the top margin, for example 100 - 4 - 8 = 88.
     */
    override fun g(view: View): Int {
        val params = view.layoutParams as T_2
        return view.top - (view.layoutParams as T_2).b.top - params.topMargin
    }

    /**
     * Mirrors g for the lower edge: bottom plus b's bottom plus the bottom margin, so 500 + 4 + 8
     * = 512.
     */
    override fun y(view: View): Int {
        val params = view.layoutParams as T_2
        return view.bottom + (view.layoutParams as T_2).b.bottom + params.bottomMargin
    }

    override fun h() {
        (target as PrintStream).println()
    }

    override fun l(): Int {
        return (target as S).G()
    }

    override fun w(index: Int): View? {
        return (target as S).u(index)
    }

    override fun k(s: String) {
        (target as PrintStream).print(s)
    }

    /**
     * The app bar keeps the insets only while fitsSystemWindows is set; otherwise it stores null.
     * willNotDraw is recomputed and a layout requested only when the stored value changes, and the
     * incoming insets are returned as given.
     */
    override fun n(view: View, insets: D0_2): D0_2 {
        val appBar = target as AppBarLayout
        val newInsets =
            if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.g, newInsets)) {
            appBar.g = newInsets
            appBar.setWillNotDraw(!(appBar.u != null && appBar.topInset > 0))
            appBar.requestLayout()
        }

        return insets
    }

    /**
     * The range is half-open. Starting at 3 with a count of 2 covers positions 3 and 4, not 5.
     * Attached holders for which q() is true are skipped.
     */
    fun markChanged(positionStart: Int, itemCount: Int, payload: String?) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.f.A()
        val positionEnd = itemCount + positionStart
        for (index in 0 until count) {
            val child = recyclerView.f.z(index)
            val holder = RecyclerView.O(child)
            if (holder != null && !holder.q()) {
                if (holder.c >= positionStart && holder.c < positionEnd) {
                    holder.a(2)
                    // A null payload adds flag 1024. Once bit 1024 is present in j, later payloads
                    // are no longer collected.
                    if (payload == null) {
                        holder.a(1024) // FLAG_ADAPTER_FULLUPDATE
                    } else if ((holder.j and 1024) == 0) {
                        // The list k and its read-only view l are created together on first use,
                        // so l always wraps the same list that payloads are added to.
                        if (holder.k == null) {
                            holder.k = ArrayList()
                            holder.l = Collections.unmodifiableList(holder.k)
                        }
                        holder.k.add(payload)
                    }
                    (child.layoutParams as T_2).c = true
                }
            }
        }
        // Cached holders in range get flag 2 and are passed to recycler.g. Walking from the end
        // means that if g removes the entry at index, the indices still to visit are unaffected.
        val recycler = recyclerView.c
        val cached: ArrayList<i0_2> = recycler.c
        for (index in cached.size - 1 downTo 0) {
            val holder = cached[index]
            if (holder != null) {
                if (holder.c >= positionStart && holder.c < positionEnd) {
                    holder.a(2)
                    recycler.g(index)
                }
            }
        }
        recyclerView.l0 = true
    }

    /**
     * Command values 1, 2, 4 and 8 each map to a different layout method, called with b and d. Any
     * other value, including combined bits, does nothing.
     */
    fun dispatchUpdate(update: n2.a_2) {
        val command = update.a
        val layout = (target as RecyclerView).n
        when (command) {
            1 -> {
                layout.Y(update.b, update.d)
            }
            2 -> {
                layout.b0(update.b, update.d)
            }
            4 -> {
                layout.c0(update.b, update.d)
            }
            8 -> {
                layout.a0(update.b, update.d)
            }
        }
    }

    override fun s(): Int {
        val layout = target as S
        return layout.o - layout.D()
    }

    override fun r(o: Any?) {
        (target as PrintStream).println(o)
    }

    /**
     * For from < to, positions in [from, to] move down by one, and the moved item jumps by to -
     * from. Moving 2 to 5 turns the holder at 2 into 5, and holders at 3, 4 and 5 into 2, 3 and 4.
     * For from > to the range is [to, from] and the others move up by one. When from == to, the
     * single holder is offset by 0.
     */
    fun offsetMovedPositions(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.f.A()
        var start: Int
        var end: Int
        var step: Int
        if (from < to) {
            start = from
            end = to
            step = -1
        } else {
            step = 1
            start = to
            end = from
        }
        for (index in 0 until count) {
            val holder = RecyclerView.O(recyclerView.f.z(index))
            if (holder != null) {
                val position = holder.c
                if (position >= start && position <= end) {
                    if (RecyclerView.B0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child $index holder $holder")
                    }
                    if (holder.c == from) {
                        holder.n(to - from, false)
                    } else {
                        holder.n(step, false)
                    }
                    // Only shifts of attached holders set h0.f. The cached pass below applies the
                    // same range and step rules to recycler.c without setting it.
                    recyclerView.h0.f = true
                }
            }
        }
        val recycler = recyclerView.c
        var cachedStart: Int
        var cachedEnd: Int
        var cachedStep: Int
        if (from < to) {
            cachedStart = from
            cachedEnd = to
            cachedStep = -1
        } else {
            cachedEnd = from
            cachedStep = 1
            cachedStart = to
        }
        val cached: ArrayList<i0_2> = recycler.c
        val size = cached.size
        for (index in 0 until size) {
            val holder = cached[index]
            if (holder != null) {
                val position = holder.c
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.n(to - from, false)
                    } else {
                        holder.n(cachedStep, false)
                    }
                    if (RecyclerView.B0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child $index holder $holder")
                    }
                }
            }
        }
        // A layout is requested and k0 is set only after both passes have run.
        recyclerView.requestLayout()
        recyclerView.k0 = true
    }

    /**
     * Every holder at or after positionStart moves up by itemCount. Inserting 2 at position 4
     * moves holders at 4 and 7 to 6 and 9, while one at 3 stays. Attached holders with q() true
     * are skipped, but cached holders are not checked for q().
     */
    fun offsetInsertedPositions(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.f.A()
        for (index in 0 until count) {
            val holder = RecyclerView.O(recyclerView.f.z(index))
            if (holder != null && !holder.q()) {
                if (holder.c >= positionStart) {
                    if (RecyclerView.B0) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForInsert attached child $index holder $holder now at position ${holder.c + itemCount}"
                        )
                    }
                    holder.n(itemCount, false)
                    recyclerView.h0.f = true
                }
            }
        }
        val recycler = recyclerView.c
        val cached: ArrayList<i0_2> = recycler.c
        val size = cached.size
        for (index in 0 until size) {
            val holder = cached[index]
            if (holder != null && holder.c >= positionStart) {
                if (RecyclerView.B0) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached $index holder $holder now at position ${holder.c + itemCount}"
                    )
                }
                holder.n(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.k0 = true
    }

    /**
     * Each component of the new size is the current n() size minus the combined insets: 100×80
     * with left 10, top 5, right 10, bottom 5 gives 80×70. A negative component throws
     * IllegalArgumentException before t is called, so nothing changes. After the size is applied,
     * canvas.k receives (left, top).
     */
    fun resizeAround(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as U5.e_2
        val canvas = drawContext.l()
        val newSize = o7.v0_2.b(n0.k.d(drawContext.n()) - (left + right), n0.k.b(drawContext.n()) - (top + bottom))
        val zero = 0.0f
        require(n0.k.d(newSize) >= zero && n0.k.b(newSize) >= zero) { "Width and height must be greater than or equal to zero" }

        drawContext.t(newSize)
        canvas.k(left, top)
    }

    /**
     * Kind 1 writes '1' and then one code character per v0_2 value in enum order, using UNSET's
     * code for missing entries. This is exactly the layout fromString reads. Other kinds fall back
     * to Object's toString.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val sb = StringBuilder("1")
                for (type in v0_2.values()) {
                    val source = (target as EnumMap<v0_2, f6.h_2>)[type] ?: f6.h_2.UNSET
                    sb.append(source.a)
                }
                sb.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun v(menu: p.l) {

    }

    /**
     * Only attached holders whose c equals the position and for which j() is false are considered.
     * A match whose view a passes f.C's check is returned at once; otherwise the last flagged
     * match is kept. If only flagged matches exist, the result is null, since the log treats those
     * holders as hidden.
     */
    fun findViewHolderForPosition(position: Int): i0_2? {
        val recyclerView = target as RecyclerView
        val count = recyclerView.f.A()
        var found: i0_2? = null
        for (index in 0 until count) {
            val holder = RecyclerView.O(recyclerView.f.z(index))
            if (holder != null && !holder.j() && holder.c == position) {
                if (!recyclerView.f.C(holder.a)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        } else if (recyclerView.f.C(found.a)) {
            if (RecyclerView.B0) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
            }
            return null
        }
        else {
            return found
        }
    }

}
