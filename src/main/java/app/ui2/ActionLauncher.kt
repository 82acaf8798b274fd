package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Argument order alone selects kind; kind 0 launches only when state.isVisible is true and returns Unit,
 * while kind 1 always launches and returns true.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActionLauncher private constructor(val kind: Int,val text: TooltipState, val p2:CoroutineScope): Function0<Any?> {

    constructor(text: TooltipState, p2: CoroutineScope) : this(0, text, p2)

    constructor(p2: CoroutineScope, text: TooltipState) : this(1, text, p2)

    override fun invoke(): Any = when(kind){
        0 -> {
           val state = text
           if (state.isVisible) {
               p2.launch { state.dismiss()  }
           }
           Unit
        }

        else -> {
            p2.launch { text.show()  }
            true
        }
    }

}
