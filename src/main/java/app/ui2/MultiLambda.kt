/*
 * Composing bodies cast p1 to W.o_2 and then either forward first and second with a flag int
 * derived from changed, or test p2 first and possibly skip the body. Kind 11 instead binds buttons
 * on a View, and kind 15 adds items to a list scope. Values stored for one kind fail in the casts
 * if they are read by another kind. The secondary constructor always chooses kind 5, and every
 * path returns wb.G_2.INSTANCE.
 */
package app.ui2

import E0.B1_2

import U.F1_2
import U.a1_2
import U.p1_2

import android.telecom.Call
import android.view.View
import android.widget.ImageButton

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.util.Arrays

import kotlin.jvm.internal.Lambda

// Several two-argument lambdas sharing one class; [kind] selects the body.
class MultiLambda(
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(2), Kb.d_2 {

    /**
     * Keeps the primary order: state goes to first and content to second, which kind 5 casts back
     * to U.u0_2 and Kb.d_2.
     */
    constructor(state: U.u0_2?, changed: Int, content: e0.a_2?) : this(changed, 5, state, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as W.o_2
                // Skip test shared by kinds 0, 4, 5, 6, 7 and 8. With p2 = 6, 6 and 0xb is 2, so
                // if C() is also true, only S() runs; with p2 = 7 the result is 3 and the body
                // runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val modifierCompanion = i0.p_2.Companion
                    val impl = composer as W.t_2
                    impl.Z(1157296644)
                    val contentDescription = first as String
                    // f compares the description with the one seen before, so a different string
                    // forces a new v_2 even when N() already holds an object.
                    val descriptionChanged = impl.f(contentDescription)
                    var semantics = impl.N()
                    // remembered per content description
                    if (descriptionChanged || semantics === W.n_2.b) {
                        semantics = v_2(contentDescription, 0)
                        // The new object goes back through i0, so a later N() can return it for
                        // the same description instead of a fresh v_2.
                        impl.i0(semantics)
                    }
                    impl.s(false)
                    val modifier = I0.p_2.a(modifierCompanion, semantics as Kb.b_2)
                    impl.Z(733328855)
                    val measurePolicy = H.o_2.c(i0.b_2.b, false, impl)
                    impl.Z(-1323940314)
                    val compositeKeyHash = impl.P
                    val localMap = impl.m()
                    val nodeFactory = D0.n_2.b
                    val skippableUpdate = B0.u0_2.g(modifier)
                    // Node emission goes on only when the a field of the composer is a W.f_2;
                    // otherwise W.e_2.z() runs and a NullPointerException ends the body.
                    if (impl.a !is W.f_2) {
                        W.e_2.z()
                        throw NullPointerException()
                    }
                    // emits the layout node and runs the content inside it
                    impl.c0()
                    // O selects how the node is made: true passes nodeFactory to l, false calls l0
                    // instead.
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    W.e_2.K(D0.n_2.f, impl, measurePolicy)
                    W.e_2.K(D0.n_2.e, impl, localMap)
                    val setKeyHash = D0.n_2.g
                    // A.p_2.y runs when O is true or when N() no longer equals the hash P read
                    // before emission; otherwise it is skipped.
                    if (impl.O || impl.N() != compositeKeyHash) {
                        A.p_2.y(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                    }
                    // After A.p_2.z the content in second is invoked with changed shifted right by
                    // 12 and masked with 0xe, so changed = 0x6000 gives 6.
                    A.p_2.z(0, skippableUpdate, W.X0_2(impl), impl, 2058660585)
                    (second as Kb.d_2).invoke(impl, changed shr 12 and 0xe)
                    // The closing calls run as false, true, false, false. Kind 8 uses the same
                    // openings and the same closing order, so a change to one copy belongs in the
                    // other.
                    impl.s(false)
                    impl.s(true)
                    impl.s(false)
                    impl.s(false)
                }
            }
            1 -> {
                val composer = p1 as W.o_2
                // Forwarding kinds set bit 0 of changed before W.e_2.O: changed = 6 becomes 7, and
                // an odd value is unchanged. Kinds 2, 3, 9, 10, 12, 13 and 14 use the same step.
                val updatedFlags = W.e_2.O(changed or 1)
                a.a_2.b(first as i0.p_2, second as Kb.b_2, composer, updatedFlags)
            }
            2 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                AndroidCompositionLocals_androidKt.a(first as E0.H_2, second as Kb.d_2, composer, updatedFlags)
            }
            3 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                val intervals = second as I.F_2
                I.j_2.c(first as Qb.g_2, intervals, composer, updatedFlags)
            }
            4 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val impl = composer as W.t_2
                    // This body opens with Y rather than Z, and a single s(false) follows the
                    // registry setup.
                    impl.Y(-796080049)
                    val inputs = arrayOfNulls<Any>(0)
                    // An empty inputs array and the fixed ints 3072 and 4 go to gb.e_2.x; the
                    // result must be an f0.i_2 or the cast fails.
                    val registry = gb.e_2.x(inputs, f0.i_2.d, f0.j_2.INSTANCE, impl, 3072, 4) as f0.i_2
                    // c is refreshed from impl.k on every run, before the registry is put into
                    // scope.b.
                    registry.c = impl.k(f0.o_2.a) as f0.l
                    impl.s(false)
                    val scope = first as J.W_2
                    // The registry is stored in scope.b before the content runs. second is then
                    // cast to the three-argument Kb.e_2 and gets changed shl 3 and 0x70 or 8, so
                    // changed = 6 gives 0x30 or 8 = 0x38.
                    scope.b.setValue(registry)
                    (second as Kb.e_2).invoke(scope, composer, changed shl 3 and 0x70 or 8)
                }
            }
            5 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val state = first as U.u0_2
                    val impl = composer as W.t_2
                    impl.Z(-1254314043)
                    // The argument is a new o0.x_2 that wraps state.b; after s(false) its a field
                    // is read back through getValue().
                    val color = W.e_2.I(o0.x_2(state.b), impl)
                    impl.s(false)
                    val colorValue = (color.getValue() as o0.x_2).a
                    val style = V.h_2.k
                    // With changed = 6, the shift by 6 gives 0x180, the 0x380 mask keeps 0x180,
                    // and the or with 0x30 gives 0x1B0.
                    val updatedFlags = changed shl 6 and 0x380 or 0x30
                    U.E0_2.c(colorValue, style, second as Kb.d_2, composer, updatedFlags)
                }
            }
            6 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val error = (first as F1_2).j
                    // Only bits 6 to 8 of changed survive, moved down by 6, so changed = 0x1C0
                    // gives 0x70; no low bit is added on this path.
                    val updatedFlags = changed shr 6 and 0x70
                    p1_2.a(error, second as Kb.d_2, composer, updatedFlags)
                }
            }
            7 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val content = a1_2.a_3.b(first as U.l0_2)
                    // Bits 19 to 21 of changed are moved down by 15 and combined with
                    // W.F0_2.$stable; changed = 0x380000 contributes 0x70.
                    val updatedFlags = W.F0_2.`$stable` or (changed shr 15 and 0x70)
                    W.e_2.a(content, second as Kb.d_2, composer, updatedFlags)
                }
            }
            8 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    val modifierCompanion = i0.p_2.Companion
                    val heading = B1_2.a
                    val outlinedButtonPadding = first as D.f0_2
                    // Unlike kind 0 this body remembers nothing: the modifier is rebuilt each time
                    // from B1_2.a and B0.A_2(3, padding), and the node emission below follows the
                    // kind 0 sequence.
                    val dialogContainer = a.a_2.p(modifierCompanion, heading, B0.A_2(3, outlinedButtonPadding))
                    val impl = composer as W.t_2
                    impl.Z(733328855)
                    val measurePolicy = H.o_2.c(i0.b_2.b, false, impl)
                    impl.Z(-1323940314)
                    val compositeKeyHash = impl.P
                    val localMap = impl.m()
                    val nodeFactory = D0.n_2.b
                    val skippableUpdate = B0.u0_2.g(dialogContainer)
                    if (impl.a !is W.f_2) {
                        W.e_2.z()
                        throw NullPointerException()
                    }
                    // emits the layout node and runs the content inside it
                    impl.c0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    W.e_2.K(D0.n_2.f, impl, measurePolicy)
                    W.e_2.K(D0.n_2.e, impl, localMap)
                    val setKeyHash = D0.n_2.g
                    if (impl.O || impl.N() != compositeKeyHash) {
                        A.p_2.y(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                    }
                    // Here the content flags take bits 4 to 6 of changed, moved down by 3, so
                    // changed = 0x30 gives 6 and 0xe = 6.
                    A.p_2.z(0, skippableUpdate, W.X0_2(impl), impl, 2058660585)
                    (second as Kb.d_2).invoke(impl, changed shr 3 and 0xe)
                    impl.s(false)
                    impl.s(true)
                    impl.s(false)
                    impl.s(false)
                }
            }
            9 -> {
                val composer = p1 as W.o_2
                @Suppress("UNCHECKED_CAST")
                val arguments = first as Array<W.F0_2>
                // Arrays.copyOf gives W.e_2.b a new array of the same length, so the stored array
                // itself is never passed on, though its elements are shared.
                val argumentsCopy = Arrays.copyOf(arguments, arguments.size)
                val updatedFlags = W.e_2.O(changed or 1)
                W.e_2.b(argumentsCopy, second as Kb.d_2, composer, updatedFlags)
            }
            10 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                W.e_2.a(first as W.F0_2, second as Kb.d_2, composer, updatedFlags)
            }
            11 -> {
                // This body composes nothing: p1 is the View to bind, p2 is unused, and changed
                // serves as the position given to the click listeners of both buttons.
                val view = p1 as View
                val callBinding = K5.h_2.a(view)
                val context = view.context
                val listener = second as c4.c_2
                val callback = C.z_2(callBinding, listener, view, 13)
                val call = first as Call
                gb.e_2.k(context, call, callback)
                // 4096 and 8192 are tested separately: the first result controls button f and the
                // second controls button e.
                val canSeparate = a.a_2.O(call, 4096)
                val canDisconnect = a.a_2.O(call, 8192)
                val separateButton: View = callBinding.f as ImageButton
                separateButton.setEnabled(canSeparate)
                // A disabled button is drawn at alpha 0.25 and an enabled one at 1.0.
                separateButton.setAlpha(if (canSeparate) 1.0F else 0.25F)
                val position = changed
                // The listeners of the two buttons differ only in the 0 or 1 argument; call,
                // listener and position are the same for both.
                separateButton.setOnClickListener(c4.a_2(call, listener, position, 0))
                separateButton.setOnLongClickListener(c4.b_2(0, callBinding))
                val disconnectButton: View = callBinding.e as ImageButton
                disconnectButton.setEnabled(canDisconnect)
                disconnectButton.setAlpha(if (canDisconnect) 1.0F else 0.25F)
                disconnectButton.setOnClickListener(c4.a_2(call, listener, position, 1))
                disconnectButton.setOnLongClickListener(c4.b_2(1, callBinding))
            }
            12 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                app.blocked.ui.A_2.b(first as i0.p_2, second as pa.d_2, composer, updatedFlags)
            }
            13 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                Bb.g_2.a(first as Function0<*>, second as Ub.b_2, composer, updatedFlags)
            }
            14 -> {
                val composer = p1 as W.o_2
                val updatedFlags = W.e_2.O(changed or 1)
                H2.J_2.e(first as pa.e_2, second as Kb.b_2, composer, updatedFlags)
            }
            15 -> {
                // p1 is a list scope here: scope.a.a gets entries.size and one interval built from
                // keys and content, and empty entries pass a size of 0.
                val scope = p1 as I.g_2
                val entries = first as Ub.b_2
                val size = entries.size
                val keys = B0.m0_2(7, entries)
                val position = changed
                val direction = second as Ha.e_2
                val itemContent = app.blocked.ui.D_2(entries, direction, position, entries)
                // The item content is wrapped in e0.a_2 with a fixed int and true; keys come from
                // B0.m0_2(7, entries), and the interval gets null as its first argument.
                val content = e0.a_2(-1091073711, itemContent, true)
                val interval = I.e_2(null, keys, content)
                scope.a.a(size, interval)
            }
            else -> {
                val composer = p1 as W.o_2
                // Unlike the forwarding kinds above, bit 0 is set on the result of W.e_2.O rather
                // than on changed before the call.
                val updatedFlags = W.e_2.O(changed) or 1
                (first as e0.a_2).b(second, composer, updatedFlags)
            }
        }
        // Reached by every kind, including the view-binding kind 11, and by bodies that took the
        // skip path.
        return wb.G_2.INSTANCE
    }
}
