/*
 * Stores the arguments of one of three composable calls and replays them when invoked with an o_2
 * and an int. Kind 0 goes to b_2.c, kind 1 to w1_2.b and any other kind to b_2.h. The private
 * constructor keeps the slots untyped, so invoke casts each one back to the type its target call
 * takes.
 */
package app.ui2

import U.r1_2
import U.w1_2
import X6.b_2
import W.e_2
import W.o_2

class ComposableUpdater private constructor(
val kind: Int,val text: Any?,val text2: Any?,val text3: Any?, val isOn: i0.p_2,val b1: Boolean,val b2: Boolean,val interactionSource: Function<*>,
val i: Int): Function2<o_2, Int,Unit> {

    /**
     * Leaves the choice of kind to the caller; 0 and 1 select the two typed calls.
     */
    constructor(
        text: r1_2,
        text2: Function2<*, *, *>,
        text3: ba.o_2,
        isOn: i0.p_2,
        b1: Boolean,
        b2: Boolean,
        interactionSource: e0.a_2,
        i: Int,
        kind: Int
    ) : this(kind, text, text2, text3, isOn, b1, b2, interactionSource, i)

    /**
     * Fixes kind at 2, so invoke always takes the b_2.h branch.
     */
    constructor(
        isOn: i0.p_2,
        text: String,
        text2: String,
        b1: Boolean,
        b2: Boolean,
        interactionSource: Function1<*, *>,
        text3: U.r_2,
        i: Int
    ) : this(2, text, text2, text3, isOn, b1, b2, interactionSource, i)


     override fun invoke(p1: o_2, p2: Int) {
        // The incoming p2 is ignored; the int passed on is i with its lowest bit set (4 becomes 5,
        // 5 stays 5), run through e_2.O.
        val newP2 = e_2.O(i or 1)
         when(kind){
             0-> b_2.c(
                 text as r1_2,
                 text2 as e0.a_2,
                 text3 as ba.o_2,
                 isOn,
                 b1,
                 b2,
                 interactionSource as e0.a_2,
                 p1,
                 newP2
             )

             1-> w1_2.b(
                 text as r1_2,
                 text2 as Function2<*, *, *>,
                 text3 as ba.o_2,
                 isOn,
                 b1,
                 b2,
                 interactionSource as e0.a_2,
                 p1,
                 newP2
             )

             else -> b_2.h(
                 isOn,
                 text as String,
                 text2 as String,
                 b1,
                 b2,
                 interactionSource as Function1<*, *>,
                 text3 as U.r_2,
                 p1,
                 newP2
             )
         }

    }
}
