/*
 * Writes semantics for text onto a receiver, with kind choosing which properties are set.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier (val text: String,val kind: Int): Function1<SemanticsPropertyReceiver,Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        when(kind){
            // Sets I0.E_2.j to a new I0.f_2 and I0.E_2.d to text.
            0 -> {
                I0.E_2.j.a(p1, I0.f_2())
                I0.E_2.d.a(p1, text)
            }
            1 -> {
                (p1 as I0.m_2).g(I0.E_2.a, com.bumptech.glide.d_2.s0(text))
                I0.I_2.d(p1, 5)
            }
            // Sets I0.E_2.a the same way as kinds 1 and 3 and up, but skips the I0.I_2.d call with
            // 5.
            2 -> {
                (p1 as I0.m_2).g(I0.E_2.a, com.bumptech.glide.d_2.s0(text))

            }

            else -> {
                (p1 as I0.m_2).g(I0.E_2.a, com.bumptech.glide.d_2.s0(text))
                I0.I_2.d(p1, 5)
            }
        }

    }
}
