/*
 * Stores the arguments of several calls in one two-argument lambda, chosen by kind. The first
 * constructor fixes kind 3, the second fixes kind 2, and the third takes any kind from its caller.
 * All three fill the same first, second, changed, flag and third slots with different types. In
 * invoke, p1 is cast to W.o_2. Kinds 0 and 1 and the else path forward the slots with third or 1
 * passed through W.e_2.O, while kind 2 draws an icon itself. Every path returns wb.G_2.INSTANCE.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class TextLambda : Lambda<Any?>, Kb.d_2 {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val flag: Boolean
    @JvmField val changed: Any?
    @JvmField val second: Any?
    @JvmField val third: Int

    constructor(
        navController: i0.p_2?,
        updateChangedFlags: Boolean,
        decoupledConstraintWidth: e0.a_2?,
        scaffoldState: e0.a_2?,
        innerPadding: Int
    ) : super(2) {
        // Kind 3 has no branch of its own, so invoke sends it to the else path, which reads first
        // as i0.p_2 and reads changed and second as e0.a_2.
        kind = 3
        first = navController
        flag = updateChangedFlags
        this.changed = decoupledConstraintWidth
        second = scaffoldState
        third = innerPadding
    }

    constructor(
        icon: Int?,
        changed: Boolean,
        text: o0.x_2?,
        content: Int,
        label: String?
    ) : super(2) {
        kind = 2
        // In this layout changed holds the icon Int?, first holds the optional o0.x_2, and second
        // holds the label String, which kind 2 reads back.
        this.changed = icon
        flag = changed
        first = text
        third = content
        second = label
    }

    constructor(
        updateChangedFlags: Boolean,
        changed: Any?,
        dstSize: i0.p_2?,
        srcSize: Any?,
        changedSize: Int,
        kind: Int
    ) : super(2) {
        // For kind 0, changed and second are cast to ba.o_2 and e0.a_2; for kind 1 they are cast
        // to J0.a_2 and U.r_2. Any other value falls through to the else path.
        this.kind = kind
        flag = updateChangedFlags
        this.changed = changed
        first = dstSize
        second = srcSize
        third = changedSize
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as W.o_2
                // third = 6 becomes 7 before W.e_2.O; kind 1 and the else path use the same step.
                val updateChangedFlags = W.e_2.O(third or 1)
                val navController = changed as ba.o_2
                val topBarHeight = second as e0.a_2
                X6.b_2.n(flag, navController, first as i0.p_2, topBarHeight, composer, updateChangedFlags)
            }

            1 -> {
                val composer = p1 as W.o_2
                val updateChangedFlags = W.e_2.O(third or 1)
                val snackbarVisible = first as i0.p_2
                val retryButton = second as U.r_2
                U.z_2.b(flag, changed as J0.a_2, snackbarVisible, retryButton, composer, updateChangedFlags)
            }

            2 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as W.t_2).C()) {
                    (composer as W.t_2).S()
                } else {
                    // The modifier is built from the constants 48 and 8 and shared by all five
                    // cases below.
                    val modifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.layout.c_2.d(i0.p_2.Companion, 48),
                        8
                    )
                    // The cases by content, flag and text are: non-null, true, non-null uses d_2.J
                    // with a filter from text.a; non-null, true, null uses d_2.J with no filter;
                    // non-null, false, null uses U.r0_2.a with 0L; non-null, false, non-null uses
                    // U.r0_2.a with text.a. A null content calls H.o_2.a whatever flag and text
                    // are.
                    val content = changed as Int?
                    val text = first as o0.x_2?
                    // icon with or without tint, or an empty placeholder when there is no icon
                    if (content != null && flag && text != null) {
                        val impl = composer as W.t_2
                        // Each case gives Z its own constant and ends with s(false), so exactly
                        // one Z and s pair runs per call of this body.
                        impl.Z(-1951076205)
                        val painter = b7.b_2.D(content, impl)
                        val colorFilter = o0.y_2.b(o0.z_2.Companion, text.a)
                        // The flag int keeps bits 4 to 6 of third and adds 0x188, so third = 0x30
                        // gives 0x30 or 0x188 = 0x1B8.
                        com.bumptech.glide.d_2.J(
                            painter, second as String, modifier, null, null, 0.0F, colorFilter, impl,
                            third and 0x70 or 0x188, 56
                        )
                        impl.s(false)
                    } else if (content != null && flag && text == null) {
                        val impl = composer as W.t_2
                        impl.Z(-1951075916)
                        com.bumptech.glide.d_2.J(
                            b7.b_2.D(content, impl), second as String, modifier, null, null, 0.0F, null, impl,
                            third and 0x70 or 0x188, 120
                        )
                        impl.s(false)
                    } else if (content != null && !flag && text == null) {
                        val impl = composer as W.t_2
                        impl.Z(-1951075683)
                        U.r0_2.a(b7.b_2.D(content, impl), second as String, modifier, 0L, impl, third and 0x70 or 0x188, 8)
                        impl.s(false)
                    } else if (content != null && !flag && text != null) {
                        val impl = composer as W.t_2
                        impl.Z(-1951075451)
                        // This case also copies bits 25 to 27 of third down by 15 into bits 10 to
                        // 12, so third = 0x2000000 adds 0x400.
                        U.r0_2.a(
                            b7.b_2.D(content, impl), second as String, modifier, text.a, impl,
                            third and 0x70 or 0x188 or (third shr 15 and 0x1c00), 0
                        )
                        impl.s(false)
                    } else {
                        val impl = composer as W.t_2
                        impl.Z(-1951075223)
                        // With no icon, H.o_2.a is the only call, made with the modifier and the
                        // fixed int 6.
                        H.o_2.a(modifier, impl, 6)
                        impl.s(false)
                    }
                }
            }

            else -> {
                val composer = p1 as W.o_2
                val updateChangedFlags = W.e_2.O(third or 1)
                // Values from the first constructor arrive here as kind 3, with changed and second
                // both read as e0.a_2.
                val topBarHeight = changed as e0.a_2
                val content = second as e0.a_2
                X6.b_2.j(first as i0.p_2, flag, topBarHeight, content, composer, updateChangedFlags)
            }
        }
        return wb.G_2.INSTANCE
    }
}
