/*
 * Groups unrelated static helpers in the companion of an abstract class whose four abstract
 * members are reflection hooks over a class's fields, accessors and constructor. The largest group
 * is a one-dimensional focus search over a tree of nodes: searchFocusInTree and
 * searchChildrenDescendingMatch choose a path from each node's state, the two searchChildren
 * functions and searchFocusInRange gather and sort child targets, and searchFocusInSubtree joins
 * them, so these functions recurse into one another. The other helpers cover two composables,
 * instant-app detection, Handler creation, cursor column lookup, typed Bundle values, text
 * ellipsis offsets, map key rewriting and a suspending permission request. Four mutable companion
 * fields hold caches and a fallback switch shared by every caller.
 */
package app.util

import B0.r0_2
import B0.t0_2
import B0.x0_2
import Bb.h_2
import Bb.i_2
import Bb.j_2
import Bb.k
import Bb.l
import D0.W_2
import D0.r_2
import Da.h1_2
import Da.j1_2
import Ga.e1_2
import Ga.n1_2
import H2.J_2
import H2.M_2
import I0.E_2
import I0.K_2
import J.L
import J.y_2
import Kb.d_2
import O5.c_2
import W.l0_2
import W.n_2
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import d8.f_2
import d8.g_2
import i0.o_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import m0.B_2
import m0.D_2
import m0.x_2
import mc.j0_2
import o0.c0_2
import app.contacts2.v0_2
import wb.G_2

/**
 * Subclasses supply the per-class reflection answers; every static helper lives in the companion
 * and needs no instance.
 */
abstract class CommonUtils {
    abstract fun getFieldNames(clazz: Class<*>): Array<String>?
    abstract fun findAccessorMethod(clazz: Class<*>, field: Field): Method?
    abstract fun isSupportedClass(clazz: Class<*>): Boolean
    abstract fun getConstructor(clazz: Class<*>): Constructor<*>

    companion object {
        // Application context that the cached instant-app answer belongs to; it and
        // isInstantAppCache are read and written together inside the synchronized isInstantApp2.
        @JvmField
        var appContext: Context? = null

        // Cached answer for appContext; null forces the next isInstantApp2 call to recompute.
        @JvmField
        var isInstantAppCache: Boolean? = null

        // Created lazily by snapSliderValue on first use and reused by every later call.
        @JvmField
        var decimalFormat: DecimalFormat? = null

        // Starts true and is set to false for good after the first NoSuchMethodError in
        // setLayoutSuppressed, which from then on skips the call on SDK levels below 29.
        @JvmField
        var reflectionEnabled: Boolean = true

        // Hands the record's name, twelve more accessor results and one list to ma.e_2.i0 and
        // returns its answer unchanged. The list is filled from every group in L0().values, in
        // that map's iteration order, so a record with no groups passes an empty list.
        @JvmStatic
        fun evaluateAllFields(record: n1_2): Boolean =
            ma.e_2.i0(
                record.name,
                record.o0(),
                record.r(),
                record.w0(),
                record.E(),
                record.B0(),
                record.a0(),
                record.G0(),
                record.O(),
                record.u0(),
                record.c0(),
                record.L(),
                record.n0(),
                ArrayList<Any?>().also { flattened ->
                    // Flatten the grouped values into a single list.
                    for (group in record.L0().values as Iterable<Ia.a_2>) {
                        xb.z_2.e1(group.a(), flattened)
                    }
                },
            )

        // Any nonzero input type counts; 0, the platform's TYPE_NULL value, gives false.
        @JvmStatic
        fun hasInputType(text: EditText): Boolean = text.inputType != 0

        /**
         * Returns `true` if the application is an Instant App.
         */
        @Synchronized
        @JvmStatic
        fun Context.isInstantApp2(): Boolean {
            // The cache is keyed on the application context rather than on the receiver, so every
            // context of the same application hits the same entry.
            val applicationContext: Context = this.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = isInstantAppCache
                // Reference equality: a different application context object invalidates the cache
                // even when a value is stored.
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }

            // Cleared before recomputing, so a failing lookup below cannot leave an old answer
            // paired with a new context.
            isInstantAppCache = null

            if (c_2.g()) {
                isInstantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                // Uses the receiver's class loader. Only ClassNotFoundException counts as a
                // negative answer; any other throwable propagates with the cache left null.
                try {
                    // Older platforms: detect the instant apps runtime on the class path.
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantAppCache = true
                } catch (ignored: ClassNotFoundException) {
                    isInstantAppCache = false
                }
            }

            // Recorded only after the answer is set, so the context and the value pair up when the
            // next call reads them.
            appContext = applicationContext

            return isInstantAppCache!!
        }

        // Returns l when h's own key equals key, and h unchanged otherwise; h is treated as a
        // single element, so there is nothing else to remove.
        @JvmStatic
        fun minusKey(h: h_2, key: i_2<*>): k =
            if (h.key == key) l
            else h

        // Collects the child targets of x, sorts them with B_2 and tries them from last to first.
        // It returns true at the first child that passes Kc.b_2.K and whose
        // searchChildrenDescendingMatch succeeds, and false when there are no children or none
        // succeeds.
        @JvmStatic
        fun searchChildrenDescending(x: x_2, i: W.I_2): Boolean {
            // Grows on demand: with 16 slots, the 17th child triggers copyOf(max(17, 32)), so the
            // array doubles while count tracks the filled prefix.
            var children: Array<x_2?> = arrayOfNulls(16)

            // Gather the focus-target children of this node.
            val root = x.a_3
            check(root.m) { "visitChildren called on an unattached node" }
            // Seeded with the root's first child when it has one; when it has none, W_2.b is given
            // the root instead.
            val stack = Y.e_2<o_2>(arrayOfNulls(16))
            val firstChild = root.f
            if (firstChild == null) {
                W_2.b(stack, root)
            } else {
                stack.c(firstChild)
            }
            var count = 0
            while (stack.n()) {
                // Each round takes the entry at the top index, stack.c - 1.
                var current: o_2? = stack.q(stack.c - 1) as o_2
                // When the entry's d_3 bits lack 0x400, the entry goes to W_2.b and its .f chain
                // is not walked.
                if (current!!.d_3 and 0x400 == 0) {
                    W_2.b(stack, current)
                    continue
                }
                while (current != null) {
                    // Walks the .f chain to the first node whose own c bits include 0x400. After
                    // that node is processed, the break ends the walk, so later siblings in that
                    // chain are not collected here.
                    if (current.c and 0x400 != 0) {
                        var branches: Y.e_2<o_2>? = null
                        while (current != null) {
                            // x_2 nodes are collected directly; r_2 nodes carrying the bit are
                            // expanded through their delegate list.
                            if (current is x_2) {
                                val newCount = count + 1
                                if (children.size < newCount) {
                                    children = children.copyOf(maxOf(newCount, children.size * 2))
                                }
                                children[count] = current
                                count = newCount
                            } else if (current.c and 0x400 != 0 && current is r_2) {
                                // A single matching delegate is followed in place through
                                // continue. A second match moves the current node and every
                                // further match into branches, and W_2.e(branches) then yields the
                                // next node to examine.
                                var delegate: o_2? = current.o
                                var matches = 0
                                while (delegate != null) {
                                    if (delegate.c and 0x400 != 0) {
                                        matches++
                                        if (matches == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = Y.e_2<o_2>(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                branches.c(current)
                                                current = null
                                            }
                                            branches.c(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            // Reached after an x_2 or a multi-match r_2; the inner loop ends once
                            // W_2.e returns null.
                            current = W_2.e(branches)
                        }
                        break
                    }
                    current = current.f
                }
            }
            // Only the first count slots are sorted, so the null tail left by growth is excluded.
            Arrays.sort(children, 0, count, B_2)

            // Reverse order: the child sorted last is tried first.
            for (index in count - 1 downTo 0) {
                val child = children[index] as x_2
                if (Kc.b_2.K(child) && child.searchChildrenDescendingMatch(i)) return true
            }
            return false
        }

        // Uses the same collection and sort as searchChildrenDescending, but tries children from
        // first to last with searchFocusInTree instead.
        @JvmStatic
        fun searchChildrenAscending(x: x_2, i: W.I_2): Boolean {
            var children: Array<x_2?> = arrayOfNulls(16)

            // Gather the focus-target children of this node.
            val root = x.a_3
            check(root.m) { "visitChildren called on an unattached node" }
            val stack = Y.e_2<o_2>(arrayOfNulls(16))
            val firstChild = root.f
            if (firstChild == null) {
                W_2.b(stack, root)
            } else {
                stack.c(firstChild)
            }
            var count = 0
            while (stack.n()) {
                var current: o_2? = stack.q(stack.c - 1) as o_2
                if (current!!.d_3 and 0x400 == 0) {
                    W_2.b(stack, current)
                    continue
                }
                while (current != null) {
                    if (current.c and 0x400 != 0) {
                        var branches: Y.e_2<o_2>? = null
                        while (current != null) {
                            if (current is x_2) {
                                val newCount = count + 1
                                if (children.size < newCount) {
                                    children = children.copyOf(maxOf(newCount, children.size * 2))
                                }
                                children[count] = current
                                count = newCount
                            } else if (current.c and 0x400 != 0 && current is r_2) {
                                var delegate: o_2? = current.o
                                var matches = 0
                                while (delegate != null) {
                                    if (delegate.c and 0x400 != 0) {
                                        matches++
                                        if (matches == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = Y.e_2<o_2>(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                branches.c(current)
                                                current = null
                                            }
                                            branches.c(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            current = W_2.e(branches)
                        }
                        break
                    }
                    current = current.f
                }
            }
            Arrays.sort(children, 0, count, B_2)

            // Stops at the first success, so later children are not searched.
            for (index in 0 until count) {
                val child = children[index] as x_2
                if (Kc.b_2.K(child) && child.searchFocusInTree(i)) {
                    return true
                }
            }
            return false
        }

        // When context is l, the result is this element alone; otherwise context.J combines this
        // element with j_2.INSTANCE and the result is cast to k.
        @JvmStatic
        fun h_2.plusContext(context: k): k =
            if (context !== l) context.J(this, j_2.INSTANCE) as k
            else this

        // Only the length and "*" are passed to Sb.v_2.a0, so the characters play no part and any
        // two strings of equal length give the same arguments.
        @JvmStatic
        fun String.maskString(): String =
            Sb.v_2.a0(this.length, "*")

        // Returns q() only when condition holds, and the receiver itself otherwise.
        @JvmStatic
        fun j1_2.copyIf(condition: Boolean): j1_2 =
            if (condition) q()
            else this

        // Rebuilds the map with each key replaced by its q() value, keeping iteration order; every
        // key must be a j1_2, or the cast throws ClassCastException.
        @JvmStatic
        fun LinkedHashMap<*, *>.mapKeysToPlain(): LinkedHashMap<Any?, Any?> {
            // Capacity comes from xb.H_2.R over xb.v_2.b1(entries, 10) and is raised to at least
            // 16.
            val capacity = xb.H_2.R(xb.v_2.b1(entries, 10))
            val result = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            // If two keys give equal q() values, the later value overwrites the earlier one, while
            // the first key's position is kept.
            for (entry in entries) {
                result[(entry.key as j1_2).q()] = entry.value
            }
            return result
        }

        // Like mapKeysToPlain, but keys must be Strings and are replaced by maskString(). Because
        // that depends only on length, keys of equal length give the same arguments, and the last
        // value among them is what remains.
        @JvmStatic
        fun Map<*, *>.normalizeKeys(): LinkedHashMap<Any?, Any?> {
            val capacity = xb.H_2.R(xb.v_2.b1(entries, 10))
            val result = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
            for (entry in entries) {
                result[(entry.key as String).maskString()] = entry.value
            }
            return result
        }

        // Suspends until the listener built from the continuation resumes it, then returns the .a
        // of the f_2 result. The activity receives exactly one permission, no rationale title,
        // message or settings-button text, and the two denial texts loaded from the given
        // resources.
        @JvmStatic
        suspend fun requestTedPermission(
            permission: String,
            @StringRes deniedTitleResourceId: Int,
            @StringRes deniedMessageResourceId: Int,
        ) = suspendCoroutine<f_2> { continuation ->
            val context = TedPermissionProvider.context
            val denyCloseButtonText: String = context.getString(d8.a_2.tedpermission_close)
            val rationaleConfirm: String = context.getString(d8.a_2.tedpermission_confirm)
            val permissions: Array<String> = arrayOf(permission)
            val deniedTitle = context.getText(deniedTitleResourceId)
            val deniedMessage = context.getText(deniedMessageResourceId)
            val listener = e8.a_2(continuation)

            // Thrown inside the suspendCoroutine block, so the exception reaches the caller before
            // any listener is queued or any activity starts.
            if (X6.a_2.I(permissions)) {
                throw IllegalArgumentException("You must setPermissions() on TedPermission")
            }

            val intent = Intent(context, TedPermissionActivity::class.java)
            intent.putExtra("permissions", permissions)
            intent.putExtra("rationale_title", null as CharSequence?)
            intent.putExtra("rationale_message", null as CharSequence?)
            intent.putExtra("deny_title", deniedTitle)
            intent.putExtra("deny_message", deniedMessage)
            intent.putExtra("package_name", context.packageName)
            intent.putExtra("setting_button", true)
            intent.putExtra("denied_dialog_close_text", denyCloseButtonText as CharSequence)
            intent.putExtra("rationale_confirm_text", rationaleConfirm as CharSequence)
            intent.putExtra("setting_button_text", null as CharSequence?)
            intent.putExtra("screen_orientation", -1)

            intent.addFlags(268435456)
            intent.addFlags(262144)

            // The shared deque is created on the first request and kept on the activity class
            // across requests.
            if (TedPermissionActivity.O == null) {
                TedPermissionActivity.O = ArrayDeque()
            }

            // Pushed before startActivity, so the listener is already queued when the activity is
            // launched; listeners from overlapping requests stack in push order.
            TedPermissionActivity.O.push(listener)

            context.startActivity(intent)

            val firstPermission = permissions[0]
            // Records that this permission has been requested. Mode 0 is private mode, and only
            // permissions[0] is recorded, which here is the only permission.
            g_2.a.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                .putBoolean("IS_FIRST_REQUEST_$firstPermission", false)
                .apply()
        }.a

        @JvmStatic
        fun clearRange(objects: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                objects[index] = null
            }
        }

        // Searches the focused parent's child targets that lie beside focusedItem. Direction 1
        // tries the children after focusedItem in sorted order with searchFocusInTree; direction 2
        // tries those before it, nearest first, with searchChildrenDescendingMatch, and any other
        // direction fails the check. For direction 2 only, if no sibling matched and A0().a holds,
        // this node is offered to i once an x_2 ancestor is found.
        @JvmStatic
        fun x_2.searchFocusInRange(focusedItem: x_2, direction: Int, i: W.I_2): Boolean {
            // Precondition: the receiver's B0() state must be ActiveParent, otherwise
            // IllegalStateException is thrown.
            check(B0() == m0.v_2.ActiveParent) {
                "This function should only be used within a parent that has focus."
            }

            var children: Array<x_2?> = arrayOfNulls(16)

            // Gather the focus-target children of this node.
            val root = a_3
            check(root.m) { "visitChildren called on an unattached node" }
            val stack = Y.e_2<o_2>(arrayOfNulls(16))
            val firstChild = root.f
            if (firstChild == null) {
                W_2.b(stack, root)
            } else {
                stack.c(firstChild)
            }
            var count = 0
            while (stack.n()) {
                var current: o_2? = stack.q(stack.c - 1) as o_2
                if (current!!.d_3 and 0x400 == 0) {
                    W_2.b(stack, current)
                    continue
                }
                while (current != null) {
                    if (current.c and 0x400 != 0) {
                        var branches: Y.e_2<o_2>? = null
                        while (current != null) {
                            if (current is x_2) {
                                val newCount = count + 1
                                if (children.size < newCount) {
                                    children = children.copyOf(maxOf(newCount, children.size * 2))
                                }
                                children[count] = current
                                count = newCount
                            } else if (current.c and 0x400 != 0 && current is r_2) {
                                var delegate: o_2? = current.o
                                var matches = 0
                                while (delegate != null) {
                                    if (delegate.c and 0x400 != 0) {
                                        matches++
                                        if (matches == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = Y.e_2<o_2>(arrayOfNulls(16))
                                            }
                                            if (current != null) {
                                                branches.c(current)
                                                current = null
                                            }
                                            branches.c(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            current = W_2.e(branches)
                        }
                        break
                    }
                    current = current.f
                }
            }
            Arrays.sort(children, 0, count, B_2)

            // Search the siblings that come after the focused item in the given direction.
            if (m0.c_2.a(direction, 1)) {
                var found = false
                // Example: for sorted children A, B, C with focusedItem B, A is skipped, B only
                // sets found, and C is searched. If focusedItem is last or is not a child, nothing
                // is searched.
                for (index in 0 until count) {
                    if (found) {
                        val child = children[index] as x_2
                        if (Kc.b_2.K(child) && child.searchFocusInTree(i)) {
                            return true
                        }
                    }
                    if (children[index] == focusedItem) {
                        found = true
                    }
                }
            } else {
                check(m0.c_2.a(direction, 2)) {
                    "This function should only be used for 1-D focus search"
                }
                var found = false
                // Mirror of the forward loop: with A, B, C and focusedItem B, only A is searched.
                for (index in count - 1 downTo 0) {
                    if (found) {
                        val child = children[index] as x_2
                        if (Kc.b_2.K(child) && child.searchChildrenDescendingMatch(i)) {
                            return true
                        }
                    }
                    if (children[index] == focusedItem) {
                        found = true
                    }
                }
            }

            // Reached only when no sibling matched; direction 1 always ends here with false.
            if (!m0.c_2.a(direction, 1) && A0().a) {
                // Look for a focus-target ancestor; only then offer this node itself.
                val self = a_3
                check(self.m) { "visitAncestors called on an unattached node" }
                // Climbs from self.e through its chain, then moves to each parent layout node's
                // y.d, skipping layout nodes whose y.e.d_3 lacks 0x400.
                var ancestor: o_2? = self.e
                var layoutNode: LayoutNode? = W_2.z(this)
                var focusParent: o_2? = null
                search@ while (layoutNode != null) {
                    if (layoutNode.y.e.d_3 and 0x400 != 0) {
                        while (ancestor != null) {
                            if (ancestor.c and 0x400 != 0) {
                                var current: o_2? = ancestor
                                var branches: Y.e_2<o_2>? = null
                                while (current != null) {
                                    if (current is x_2) {
                                        // The first x_2 reached, directly or through a single or
                                        // branched delegate expansion, stops the whole climb.
                                        focusParent = current
                                        break@search
                                    }
                                    if (current.c and 0x400 != 0 && current is r_2) {
                                        var delegate: o_2? = current.o
                                        var matches = 0
                                        while (delegate != null) {
                                            if (delegate.c and 0x400 != 0) {
                                                matches++
                                                if (matches == 1) {
                                                    current = delegate
                                                } else {
                                                    if (branches == null) {
                                                        branches = Y.e_2<o_2>(arrayOfNulls(16))
                                                    }
                                                    if (current != null) {
                                                        branches.c(current)
                                                        current = null
                                                    }
                                                    branches.c(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    current = W_2.e(branches)
                                }
                            }
                            ancestor = ancestor.e
                        }
                    }
                    layoutNode = layoutNode.r()
                    ancestor = layoutNode?.y?.d
                }
                // With no x_2 ancestor, this node is not offered even though A0().a holds.
                if (focusParent == null) {
                    return false
                }
                // The result of i decides the outcome; the ancestor that was found is not passed
                // to i.
                return i.invoke(this) as Boolean
            }
            return false
        }

        @JvmStatic
        fun createBufferedFlow(k: Rb.k): Ib.h_2 {
            val create = B2.b_2(13)
            return Ib.h_2(k, 4, create)
        }

        @JvmStatic
        fun runBlockingCollect(
            block: d_2<*, *, *>,
            receiver: Xb.a_2,
            completion: Xb.a_2,
        ) {
            try {
                // Any throwable from starting or running the block is first reported to completion
                // through resumeWith, then rethrown so the caller sees it as well.
                cc.i_2.a(a.a_2.R(a.a_2.v(block, receiver, completion)), G_2, null)
            } catch (e: Throwable) {
                completion.resumeWith(gb.e_2.g(e))
                throw e
            }
        }

        @JvmStatic
        fun ViewGroup.setLayoutSuppressed(value: Boolean) {
            // From SDK 29 on, the call is made directly on every invocation.
            if (Build.VERSION.SDK_INT >= 29) {
                x2.z_2.b(this, value)
            } else if (reflectionEnabled) {
                try {
                    x2.z_2.b(this, value)
                } catch (e: NoSuchMethodError) {
                    reflectionEnabled = false
                }
            }
        }

        @JvmStatic
        fun getTypedBundleValue(
            bundle: Bundle,
            field: String,
            expectedClass: Class<*>,
            defaultValue: Any?,
        ): Any? {
            // A missing key and a key stored with null both yield defaultValue.
            val value = bundle.get(field)
            if (value == null) {
                return defaultValue
            }

            // Exact-class and subclass matches pass with no widening, so an Integer stored where
            // Long is expected throws below.
            if (expectedClass.isAssignableFrom(value.javaClass)) {
                return value
            }

            val expectedClassName = expectedClass.canonicalName
            val actualClassName = value.javaClass.canonicalName

            throw IllegalStateException(
                "Invalid conditional user property field type. '$field' expected [$expectedClassName] but was [$actualClassName]",
            )
        }

        @JvmStatic
        fun Bundle.putTypedBundleValue(value: Any) {
            // Double and Long keep their type; every other value, Int and Float included, is
            // stored as its toString() text, so an Int 5 becomes "5".
            when (value) {
                is Double -> putDouble("value", value)
                is Long -> putLong("value", value)
                else -> putString("value", value.toString())
            }
        }

        // Composable that resolves a theme from remembered settings and keeps it in remembered
        // state. It ties an ON_START lifecycle effect to that state and renders content inside
        // ha.h_2.a using the state's value. The restart scope re-runs the call with the original
        // changed bits.
        @JvmStatic
        fun bindComposeContent(component: i0.p_2, content: e0.a_2, composer: W.o_2, changed: Int) {
            var modifier = component
            val composerImpl = composer as W.t_2
            composerImpl.a0(-70092623)
            var parameters = changed or 6
            // When the caller left the 0x70 bits clear, they are set to 32 if
            // composerImpl.h(content) reports true, and to 16 otherwise.
            if (changed and 0x70 == 0) {
                parameters = parameters or (if (composerImpl.h(content)) 32 else 16)
            }
            // When these masked bits equal 18 and composerImpl.C() is true, the only work done is
            // composerImpl.S(), and modifier keeps the passed value; in every other case the theme
            // is built.
            if (parameters and 0x5b == 18 && composerImpl.C()) {
                composerImpl.S()
            } else {
                modifier = i0.p_2.Companion
                val rootView = composerImpl.k(LocalView) as View
                val rootContext = composerImpl.k(LocalContext) as Context

                composerImpl.Z(1626655094)
                val themeContext = composerImpl.k(LocalContext) as Context
                composerImpl.Z(-492369756)
                // Compared with the n_2.b sentinel: the settings are computed from the context and
                // stored only when nothing is remembered yet, and later compositions reuse them.
                var rememberedSettings = composerImpl.N()
                if (rememberedSettings === n_2.b) {
                    rememberedSettings = Bb.g_2.r(themeContext)
                    composerImpl.i0(rememberedSettings)
                }
                composerImpl.s(false)
                val manualTheme = rememberedSettings as na.c_2
                val themeType = manualTheme.b()
                val themeId = manualTheme.h()
                val accentColor = manualTheme.c()
                val isDarkMode: Long
                // isDarkMode holds a Long from either branch. When na.g_2.d() holds, it is a
                // resource value read through H0.a_2.a. Otherwise it is o0.x_2.e only when both
                // composer checks pass, and o0.x_2.b if not. c0_2.n receives it.
                if (na.g_2.d()) {
                    composerImpl.Z(752670866)
                    val colorRes = X9.c_2.you_neutral_text_color
                    val resourceContext = composerImpl.k(LocalContext) as Context
                    isDarkMode = H0.a_2.a(resourceContext, colorRes)
                } else {
                    composerImpl.Z(752670954)
                    isDarkMode = if (com.bumptech.glide.c_2.d0(composerImpl) && ha.e_2.b(composerImpl)) {
                        o0.x_2.e
                    } else {
                        o0.x_2.b
                    }
                }
                val colors = c0_2.n(isDarkMode)
                composerImpl.s(false)
                val theme = ia.d_2(themeId, accentColor, themeType, colors)
                composerImpl.s(false)

                composerImpl.Z(-492369756)
                var rememberedState = composerImpl.N()
                // Created once for this slot; later recompositions keep the stored state object
                // rather than rebuilding it from the newly built theme.
                if (rememberedState === n_2.b) {
                    // Preview rendering keeps the theme as built.
                    rememberedState = W.e_2.E(if (rootView.isInEditMode) theme else S5.f_2.N(rootContext, theme))
                    composerImpl.i0(rememberedState)
                }
                composerImpl.s(false)
                val themeState = rememberedState as l0_2

                // M_2 receives the view, the context, the freshly built theme and the state
                // holder, and is tied to ON_START.
                J_2.d(
                    Lifecycle.Event.ON_START,
                    null,
                    M_2(rootView, rootContext, theme, themeState, 3),
                    composerImpl,
                    6,
                )
                v0_2.c(false, composerImpl, 0)

                // Content is rendered with the state's current value cast to ia.f_2, not with the
                // local theme, so it sees whatever the state holds at this composition.
                ha.h_2.a(
                    themeState.value as ia.f_2,
                    e0.b_2.b(composerImpl, 660207316, r0_2(modifier, content, parameters, 2)),
                    composerImpl,
                    48,
                )
            }
            // The restart lambda reuses modifier, which is Companion when the full branch ran,
            // together with the original changed bits.
            val endRestartGroup = composerImpl.v()
            if (endRestartGroup != null) {
                endRestartGroup.d = r0_2(modifier, content, changed, 3)
            }
        }

        // Remembers a new L built from state, x, manager and the current view whenever
        // composerImpl.f reports a change for x, state or the view, or when nothing is remembered
        // yet; the result is only stored, not returned.
        @JvmStatic
        fun observeLifecycleEffect(state: J.I_2, manager: y_2, x: x0_2, composer: W.o_2, changed: Int) {
            val composerImpl = composer as W.t_2
            composerImpl.a0(1113453182)
            val view = composerImpl.k(LocalView) as View
            composerImpl.Z(1618982084)
            // The checks are joined with or rather than ||, so composerImpl.f runs for all three
            // keys on each composition regardless of earlier results.
            val invalid = composerImpl.f(x) or composerImpl.f(state) or composerImpl.f(view)
            val remembered = composerImpl.N()
            if (invalid || remembered === n_2.b) {
                composerImpl.i0(L(state, x, manager, view))
            }
            composerImpl.s(false)
            val endRestartGroup = composerImpl.v()
            if (endRestartGroup != null) {
                endRestartGroup.d = t0_2(state, manager, x, changed)
            }
        }

        // Adds three option values to builder through Kc.b_2.f0, each call receiving the builder
        // returned by the previous one together with existingFieldList. A null insertedErc20
        // yields 0 for both flags and the text "null" for the second value, since toString() on a
        // null receiver returns "null" in Kotlin.
        @JvmStatic
        fun addOptionalValues(
            builder: ContentProviderOperation.Builder,
            insertedErc20: e1_2?,
            existingFieldList: Set<*>,
        ): ContentProviderOperation.Builder {
            val options = h1_2.Options
            val firstFlag = insertedErc20?.E0()
            // Booleans become 1 or 0; a null flag also becomes 0, so it cannot be told apart from
            // false.
            val withFirst = Kc.b_2.f0(
                builder,
                existingFieldList,
                options.b,
                if (firstFlag != null) (if (firstFlag) 1 else 0) else 0,
            )
            val withSecond = Kc.b_2.f0(
                withFirst,
                existingFieldList,
                options.c,
                insertedErc20?.H0().toString(),
            )
            val thirdFlag = insertedErc20?.b0()
            return Kc.b_2.f0(
                withSecond,
                existingFieldList,
                options.d,
                if (thirdFlag != null) (if (thirdFlag) 1 else 0) else 0,
            )
        }

        // Backward search from a node, chosen by its B0() state. ActiveParent recurses through the
        // focused child, which must exist. Active or Captured searches the children in reverse.
        // Inactive searches the children in reverse and only then offers the node itself to i when
        // A0().a holds.
        @JvmStatic
        fun x_2.searchChildrenDescendingMatch(i: W.I_2): Boolean =
            when (B0()) {
                m0.v_2.ActiveParent -> {
                    val focusedChild = Kc.b_2.B(this)
                        ?: error("ActiveParent must have a focusedChild")
                    when (focusedChild.B0()) {
                        // A nested ActiveParent is tried in this order: deeper inside it, then its
                        // earlier siblings, then the child itself; || stops at the first true.
                        m0.v_2.ActiveParent ->
                            focusedChild.searchChildrenDescendingMatch(i) ||
                                searchFocusInSubtree(focusedChild, 2, i) ||
                                (focusedChild.A0().a && i.invoke(focusedChild) as Boolean)

                        m0.v_2.Active, m0.v_2.Captured -> searchFocusInSubtree(focusedChild, 2, i)

                        // An ActiveParent whose focused child is Inactive counts as an
                        // inconsistent tree and throws.
                        m0.v_2.Inactive -> error("ActiveParent must have a focusedChild")
                    }
                }

                m0.v_2.Active, m0.v_2.Captured -> searchChildrenDescending(this, i)

                m0.v_2.Inactive ->
                    searchChildrenDescending(this, i) || (A0().a && i.invoke(this) as Boolean)
            }

        // Returns true for fewer than two nodes. Otherwise, each neighbouring pair contributes a
        // value that com.bumptech.glide.d_2.K builds from the absolute differences of the d and e
        // components of their e().a() positions. These values are combined with n0.e_2.g, and the
        // result is true only when the combined e component is smaller than the d component.
        @JvmStatic
        fun isWithinDistance(nodes: ArrayList<*>): Boolean {
            if (nodes.size < 2) {
                return true
            }
            // Distances between neighbouring nodes.
            val distances: List<n0.e_2>
            if (nodes.size != 0 && nodes.size != 1) {
                val pairs = ArrayList<n0.e_2>()
                distances = pairs
                var previous = nodes[0]
                val lastIndex = xb.u_2.W0(nodes)
                var index = 0
                // index is incremented before use, so each step pairs nodes[index - 1] with
                // nodes[index], and previous then advances to current.
                while (index < lastIndex) {
                    index++
                    val current = nodes[index]
                    val currentNode = current as I0.u_2
                    val previousNode = previous as I0.u_2
                    val distance = com.bumptech.glide.d_2.K(
                        abs(n0.e_2.d(previousNode.e().a()) - n0.e_2.d(currentNode.e().a())),
                        abs(n0.e_2.e(previousNode.e().a()) - n0.e_2.e(currentNode.e().a())),
                    )
                    pairs.add(n0.e_2(distance))
                    previous = current
                }
            } else {
                distances = xb.B_2
            }

            val total: Long
            // A single distance is used as it is; otherwise the values are folded from the first
            // one with n0.e_2.g, and an empty list throws.
            if (distances.size == 1) {
                total = (xb.t_2.t1(distances) as n0.e_2).a
            } else {
                if (distances.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var accumulator = xb.t_2.t1(distances) as n0.e_2
                val lastIndex = xb.u_2.W0(distances)
                for (index in 1..lastIndex) {
                    accumulator = n0.e_2(n0.e_2.g(accumulator.a, distances[index].a))
                }
                total = accumulator.a
            }
            val horizontal = n0.e_2.d(total)
            return n0.e_2.e(total) < horizontal
        }

        // Maps a touch position to a snapped value. It takes the fraction of c_'s width that
        // position lies past the left edge, rounds it to two decimals, snaps it to the nearest
        // multiple of step and offsets it from c_'s Int tag. Example: left 0, width 200 and
        // position 130 give 0.65; step 0.25 gives round(2.6) = 3, so 0.75; tag 5 then gives 5 -
        // 0.25 = 4.75.
        @JvmStatic
        fun snapSliderValue(c_: o4.c_2, step: Float, position: Float): Float {
            if (decimalFormat == null) {
                // A fixed English locale with '.' keeps the formatted text parseable by toFloat,
                // which expects '.', whatever the device locale is.
                val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                symbols.decimalSeparator = '.'
                decimalFormat = DecimalFormat("#.##", symbols)
            }
            val format: NumberFormat = decimalFormat!!
            val progress = format.format(((position - c_.left) / c_.width).toDouble()).toFloat()
            val rounded = Math.round(progress / step) * step
            // The tag must be an Int, or the cast throws ClassCastException.
            return format.format(((c_.tag as Int) - (1.0f - rounded)).toDouble()).toFloat()
        }

        // Asks how many target units make one source unit. A positive count means multiplying; a
        // count of zero or below falls back to dividing by how many source units make one target
        // unit. Example: a count of 1000 turns 2.5 into 2500, while a count of 0 with a reverse
        // factor of 1000 turns 2500 into 2.5.
        @JvmStatic
        fun convertDuration(duration: Double, sourceUnit: Tb.e_2, targetUnit: Tb.e_2): Double =
            targetUnit.a.convert(1, sourceUnit.a)
                .takeIf { it > 0 }?.let {
                    duration * it
                } ?: run {
                val factor = sourceUnit.a.convert(1, targetUnit.a)
                duration / factor
            }

        // Converts directly with the unit's convert, so any rounding of the result comes from that
        // call.
        @JvmStatic
        fun convertDuration(duration: Long, sourceUnit: Tb.e_2, targetUnit: Tb.e_2): Long =
            targetUnit.a.convert(duration, sourceUnit.a)

        /** Creates a new [Handler] instance that is asynchronous if possible. */
        @JvmStatic
        fun createHandler(looper: Looper): Handler =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, creation is delegated to r.b_2.b; below that, the hidden
                // constructor is tried through reflection.
                r.b_2.b(looper)
            } else {
                try {
                    // Use the hidden constructor that takes an async flag.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType,
                    )
                    // The Handler.Callback argument is null and the async flag is TRUE.
                    constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
                } catch (e: IllegalAccessException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e,
                    )
                    // Fall back to the non-asynchronous constructor.
                    Handler(looper)
                } catch (e: InstantiationException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e,
                    )
                    // Fall back to the non-asynchronous constructor.
                    Handler(looper)
                } catch (e: NoSuchMethodException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e,
                    )
                    // Fall back to the non-asynchronous constructor.
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    // A failure inside the constructor is not treated as the constructor being
                    // unavailable: a RuntimeException or Error cause is rethrown unchanged, and
                    // any other cause is wrapped in RuntimeException.
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    if (cause is Error) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
            }

        // True only when both arguments are equal; no other computation is done.
        @JvmStatic
        fun factorial(first: Int, second: Int): Boolean = first == second

        // Applies operation once to initial and this element; a single element has nothing further
        // to fold.
        @JvmStatic
        fun <R> h_2.fold(initial: R, operation: d_2<R, h_2, R>): R =
            operation.invoke(initial, this)

        // Forward counterpart of searchChildrenDescendingMatch. An ActiveParent first searches
        // inside its required focused child, then that child's later siblings with direction 1. An
        // Inactive node with A0().a true is offered to i itself, and its children are not
        // searched; otherwise its children are tried in order. Unlike the backward search, which
        // tries children before the node, here the node comes first.
        @JvmStatic
        fun x_2.searchFocusInTree(i: W.I_2): Boolean =
            when (B0()) {
                m0.v_2.ActiveParent -> {
                    val focusedChild = Kc.b_2.B(this)
                        ?: error("ActiveParent must have a focusedChild")
                    focusedChild.searchFocusInTree(i) || searchFocusInSubtree(focusedChild, 1, i)
                }

                m0.v_2.Active, m0.v_2.Captured -> searchChildrenAscending(this, i)

                m0.v_2.Inactive -> {
                    if (A0().a) {
                        i.invoke(this) as Boolean
                    } else {
                        searchChildrenAscending(this, i)
                    }
                }
            }

        // First tries the siblings beside focusedItem through searchFocusInRange. Only if that
        // fails does ma.e_2.o0 run with a D_2 callback carrying this node, focusedItem, direction
        // and i, and a null result from o0 counts as false.
        @JvmStatic
        fun x_2.searchFocusInSubtree(
            focusedItem: x_2,
            direction: Int,
            i: W.I_2,
        ): Boolean {
            if (searchFocusInRange(focusedItem, direction, i)) return true

            val result = ma.e_2.o0(this, direction, D_2(this, focusedItem, direction, i, 0)) as Boolean?
            return result ?: false
        }

        // Returns this when its key equals key, and null otherwise; as a single element, it has
        // nothing else to look up.
        @JvmStatic
        fun h_2.getElement(key: i_2<*>): h_2? =
            if (this.key == key) this else null

        // Unwraps nested j0_2 values through a until it reaches a kc.b_2, whose b is returned; any
        // other type met along the way yields null.
        @JvmStatic
        fun kc.p_2.resolveSource(): Qb.c_2? =
            when (this) {
                is kc.b_2 -> b
                is j0_2 -> a.resolveSource()
                else -> null
            }

        // Finds a column index by trying, in turn, the exact name, the name wrapped in backticks,
        // and a scan of all column names. The scan runs only on SDK 25 and below, and only for a
        // non-empty name. Returns -1 when all three miss.
        @JvmStatic
        fun Cursor.findColumnIndex(name: String): Int {
            val index = getColumnIndex(name)
            if (index >= 0) return index

            var alternativeColumnIndex: Int = getColumnIndex("`$name`")
            if (alternativeColumnIndex < 0) {
                alternativeColumnIndex = -1
                if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                    val columnNames = columnNames
                    val colName: String = ".$name"
                    val quotedColName: String = d.b_2.e('`', ".", name)

                    // Match columns that end with the name, optionally quoted with backticks.
                    for (i in columnNames.indices) {
                        val columnName = columnNames[i]
                        // The length floor requires the name plus at least two more characters:
                        // for name "id", a column needs four or more characters, as "t.id" has.
                        // The first qualifying column wins through break.
                        if (columnName.length >= name.length + 2 &&
                            (Sb.v_2.W(columnName, colName, false) ||
                                columnName[0] == '`' && Sb.v_2.W(columnName, quotedColName, false))
                        ) {
                            alternativeColumnIndex = i
                            break
                        }
                    }
                }
            }
            return alternativeColumnIndex
        }

        // Throws IllegalArgumentException naming the missing column and, where they can be listed,
        // the available ones.
        @JvmStatic
        fun Cursor.getColumnIndexOrThrow(name: String): Int {
            val index = findColumnIndex(name)
            if (index >= 0) return index

            // Listing the names is best effort: any exception is logged and replaced by "unknown",
            // so the error below is still thrown.
            val availableColumns: String = try {
                xb.r_2.T0(columnNames, null, 63)
            } catch (ex: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", ex)
                "unknown"
            }

            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        // Horizontal shift for an ellipsized left-to-right line (direction 1) whose left edge lies
        // before 0; every other line gets 0. ellipsizedWidth is the text up to the ellipsis start,
        // measured from the line's left edge, plus one ellipsis character. Example: width 100,
        // lineLeft -20 and primary 60 give 80 + ellipsis 10 = 90; normal alignment returns 10 + 20
        // = 30, and centred returns 5 + 20 = 25.
        @JvmStatic
        fun Layout.getEllipsisOffsetLeft(line: Int, paint: Paint): Float {
            val lineLeft = getLineLeft(line)
            val layoutHelper = L0.u_2.a

            if (getEllipsisCount(line) > 0 && getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                val lineStart = getLineStart(line)
                val primaryHorizontal: Float = getPrimaryHorizontal(getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsizedWidth: Float = paint.measureText("\u2026") + primaryHorizontal
                return when (getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER -> ((width - ellipsizedWidth) / 2.0f) + abs(lineLeft)
                    else -> (width - ellipsizedWidth) + abs(lineLeft)
                }
            }
            return 0.0f
        }

        // Mirror for right-to-left lines (direction -1) that end past the layout width, giving a
        // negative result. Example: width 100, lineRight 120 and primary 50 give 70 + ellipsis 10
        // = 80; normal alignment returns -20 - 20 = -40, and centred returns -20 - 10 = -30.
        @JvmStatic
        fun Layout.getEllipsisOffsetRight(line: Int, paint: Paint): Float {
            val layoutHelper = L0.u_2.a
            if (getEllipsisCount(line) > 0) {
                if (getParagraphDirection(line) == -1 && width < getLineRight(line)) {
                    val lineStart = getLineStart(line)
                    val primaryHorizontal: Float = getPrimaryHorizontal(getEllipsisStart(line) + lineStart)
                    val ellipsizedWidth: Float =
                        paint.measureText("\u2026") + (getLineRight(line) - primaryHorizontal)
                    return when (getParagraphAlignment(line)) {
                        Layout.Alignment.ALIGN_CENTER ->
                            (width - getLineRight(line)) - ((width - ellipsizedWidth) / 2.0f)

                        else -> (width - getLineRight(line)) - (width - ellipsizedWidth)
                    }
                }
            }
            return 0.0f
        }

        // Looks key up in the map a and returns null when it has no entry.
        @JvmStatic
        fun I0.m_2.getPropertyOrNull(key: K_2<*>): Any? = a[key]

        // True when either of the two keys E_2.f and E_2.e maps to a non-null value in h().
        @JvmStatic
        fun I0.u_2.hasSemantics(): Boolean =
            h().getPropertyOrNull(E_2.f) != null ||
                h().getPropertyOrNull(E_2.e) != null
    }
}
