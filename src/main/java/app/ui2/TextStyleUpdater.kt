/*
 * Stores the arguments of one d_2.J call and replays that call on each invoke with the given p1.
 */
package app.ui2

class TextStyleUpdater(
    val textStyle: r0.b_2,
    val propagateMinConstraints: String?,
    val text: i0.p_2,
    val changed: i0.d_2,
    val newP2: B0.o_2,
    val bool: Float,
    val b4: o0.z_2?,
    val i2: Int,
    val i: Int
): Function2<W.o_2, Int, Unit> {

    override fun invoke(p1: W.o_2, p2: Int) {
        // p2 is ignored; i2 with its lowest bit set (2 becomes 3) goes through W.e_2.O.
        val newP2 = W.e_2.O(i2 or 1)
        com.bumptech.glide.d_2.J(
            textStyle,
            propagateMinConstraints,
            text,
            changed,
            this.newP2,
            bool,
            b4,
            p1,
            newP2,
            i
        )
    }

}
