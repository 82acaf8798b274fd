/*
 * Holds the arguments of one of two calls so they can be replayed later as a two-argument lambda.
 * Each constructor fixes kind to 0 or 1 and fills the shared first, second, third, flag and
 * content slots with its own types. invoke casts p1 to W.o_2, casts the slots back to the types of
 * that constructor, and forwards them with the derived changed value. p2 is never read, and every
 * call returns wb.G_2.INSTANCE.
 */
package app.ui2

import U.r1_2

import kotlin.jvm.internal.Lambda

class ComposeInvoker : Lambda<Any?>, Kb.d_2 {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val flag: Boolean
    @JvmField val content: wb.e_2?
    @JvmField val changed: Int

    constructor(
        painter: r1_2?,
        contentDescription: ba.o_2?,
        modifier: cc.f_2?,
        showLabel: Boolean,
        colors: e0.a_2?,
        changed: Int
    ) : super(2) {
        kind = 0
        first = painter
        second = contentDescription
        third = modifier
        flag = showLabel
        content = colors
        this.changed = changed
    }

    constructor(
        navItem: i0.p_2?,
        neededWidth: pa.a_2?,
        text: Kb.b_2?,
        badge: Kb.b_2?,
        showLabel: Boolean,
        changed: Int
    ) : super(2) {
        kind = 1
        first = navItem
        second = neededWidth
        third = text
        content = badge
        flag = showLabel
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as W.o_2
                // Bit 0 of changed is set before W.e_2.O, so changed = 6 becomes 7 and an odd
                // value stays as it is; kind 1 does the same.
                val updateChangedFlags = W.e_2.O(changed or 1)
                val painter = first as r1_2
                val state = second as ba.o_2
                val scope = third as cc.f_2
                val colors = content as e0.a_2
                X6.b_2.m(painter, state, scope, flag, colors, composer, updateChangedFlags)
            }
            else -> {
                val composer = p1 as W.o_2
                val updateChangedFlags = W.e_2.O(changed or 1)
                val neededWidth = second as pa.a_2
                val text = third as Kb.b_2
                Kc.b_2.g(first as i0.p_2, neededWidth, text, content as Kb.b_2, flag, composer, updateChangedFlags)
            }
        }
        return wb.G_2.INSTANCE
    }
}
