package app.ui2

import U.x1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Argument order alone selects kind; kind 0 launches only when state.a() is true and returns Unit,
 * while kind 1 always launches and returns true.
 */
class ActionLauncher private constructor(val kind: Int,val text: x1_2, val p2:CoroutineScope): Function0<Any?> {

    constructor(text: ba.o_2, p2: cc.f_2) : this(0, text, p2)

    constructor(p2: cc.f_2, text: ba.o_2) : this(1, text, p2)

    override fun invoke(): Any = when(kind){
        0 -> {
           val state = text as ba.o_2
           if (state.a()) {
               p2.launch { reconcileState(state)  }
           }
           Unit
        }

        else -> {
            p2.launch { syncState(text as ba.o_2)  }
            true
        }
    }

}
